/*
 * Names three ground surface kinds as enum constants.
 */
package com.galverio.devastro;

public enum TerrainType
{
    GRASS,
    SNOW,
    SAND,
}
