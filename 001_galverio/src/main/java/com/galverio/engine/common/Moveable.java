/*
 * Anything that can be moved given x and y values.
 */
package com.galverio.engine.common;

public interface Moveable {
    public void move(float x, float y);
}
