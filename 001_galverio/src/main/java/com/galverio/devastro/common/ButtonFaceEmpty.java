/*
 * An invisible clickable area of fixed width and height with no offset.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * An invisible button.
 */
public class ButtonFaceEmpty implements ButtonFace {
    private Point relativePosition = new Point(0, 0);
    private float width;
    private float height;

    public ButtonFaceEmpty(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Point getRelativePosition() {
        return this.relativePosition;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    /**
     * Drawing nothing leaves only the width-by-height region active for hit tests.
     */
    @Override
    public void render(Point position, boolean hot) {
        // nop
    }
}
