/*
 * Lists three ground types: grass, snow and sand.
 */
package com.galverio.devastro.common;

public enum TerrainType {
	GRASS,
	SNOW,
	SAND,
}
