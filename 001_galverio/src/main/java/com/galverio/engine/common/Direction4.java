package com.galverio.engine.common;

/**
 * The four axis-aligned directions.
 */
public enum Direction4 {
    LEFT, RIGHT, UP, DOWN;
}
