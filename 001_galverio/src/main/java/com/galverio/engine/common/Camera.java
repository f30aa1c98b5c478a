package com.galverio.engine.common;

/** Automatically transforms between the world and the screen. A camera can be modified by the shake function and also locate
 * coordinates accordingly.
 */
public interface Camera extends Position, Moveable {
    /**
     * Converts a world point to screen space. locate does the reverse without the shake.
     */
    Point project(float x, float y);

    void shake(Shake s);

    Point locate(float x, float y);
}
