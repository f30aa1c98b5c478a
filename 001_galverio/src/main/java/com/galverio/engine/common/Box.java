package com.galverio.engine.common;

/**
 * A mutable axis-aligned rectangle: top-left corner and size.
 */
public class Box {

    public float x, y, width, height;

    public Box() {
    }

    public Box(float x, float y, float width, float height) {

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * This copies the four values, so later changes to b do not affect this box.
     */
    public Box(Box b) {

        this(b.x, b.y, b.width, b.height);
    }
}
