/*
 * Contract for objects that hold text lines, report their size and draw at a screen position with
 * an offset.
 */
package com.galverio.devastro;

/**
 * Interface for text rendering.
 */
public interface TextRenderer
{
    void render(Point position);

    void clear();

    void setText(String[] text);

    void setText(String text);

    void setRelativePosition(float dx, float dy);

    float getWidth();

    float getHeight();
}
