/*
 * Holds three public, mutable float coordinates that the constructor sets.
 */
package com.galverio.devastro.common;

/**
 * Point in 3D space.
 */
public class Point3 {
    public float x, y, z;

    public Point3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
