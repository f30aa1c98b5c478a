package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * Common interface for comics bubbles and text boxes.
 */
public interface ComicsBox {
    /**
     * Set content's desired width. Box may be wider if it has to fit buttons etc.
     *
     * @param width Content width
     */
    public void setContentWidth(float width);

    /**
     * Set content's desired height. Box may be taller if it has to fit buttons etc.
     *
     * @param height Content height
     */
    public void setContentHeight(float height);

    /**
     * Render the box.
     *
     * @param topLeft Box's top left corner
     * @param scale Scale
     * @param opacity Opacity
     * @return Caption's top left corner.
     */
    public Point render(Point topLeft, float scale, float opacity);

    /**
     * Get box width.
     */
    public float getWidth();

    /**
     * Get box height.
     */
    public float getHeight();

    /**
     * Set relative position. Used for scrolling.
     *
     * @param dx Vector X
     * @param dy Vector Y
     */
    public void setRelativePosition(float dx, float dy);
}
