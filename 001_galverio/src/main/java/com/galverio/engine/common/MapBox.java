/*
 * Reports the width and height of a map area.
 */
package com.galverio.engine.common;

public interface MapBox {
    public float getWidth();
    public float getHeight();
}
