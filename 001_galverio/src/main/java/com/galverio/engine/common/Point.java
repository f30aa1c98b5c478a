/*
 * Mutable 2D point that serves the Position interface through its x() and y() accessors and
 * compares by value in equals and hashCode.
 */
package com.galverio.engine.common;

/**
 * A mutable 2D point. Two points are equal when their coordinates are equal.
 */
public class Point implements Position {

    public float x, y;

    public Point() {
    }

    public Point(float x, float y) {

        this.x = x;
        this.y = y;
    }

    public Point(Point p) {

        x = p.x;
        y = p.y;
    }

    @Override
    public float x() {
        return x;
    }

    @Override
    public float y() {
        return y;
    }

    @Override
    public boolean equals(Object o) {

        // instanceof also rejects null, and it lets a subclass instance equal a Point with the
        // same coordinates.
        if (!(o instanceof Point)) return false;
        Point p = (Point) o;
        return x == p.x && y == p.y;
    }

    @Override
    public int hashCode() {
        // Mixes both coordinates, so swapped points such as (1, 2) and (2, 1) usually get
        // different hashes.
        return 31 * Float.hashCode(x) + Float.hashCode(y);
    }
}
