/*
 * Contract Button relies on: an offset and size for the hit box, and drawing with a hot flag.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * Button face interface.
 */
public interface ButtonFace {
    Point getRelativePosition();
    float getWidth();
    float getHeight();
    void render(Point position, boolean hot);
}
