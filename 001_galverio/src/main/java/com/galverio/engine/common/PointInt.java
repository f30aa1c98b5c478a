package com.galverio.engine.common;

/**
 * A 2D point on an integer grid, e.g. a map cell.
 */
public class PointInt {

    /**
     * There is no equals or hashCode, so instances compare by identity in collections.
     */
    public int x, y;

    public PointInt(int x, int y) {

        this.x = x;
        this.y = y;
    }
}
