/*
 * Declares a text drawer that takes text as one string or as lines, measures it, draws it at a
 * position and size, and clears it.
 */
package com.galverio.engine.common;

public interface TextRenderer {


    void render(float x, float y, float size, float width);
    void clear();

    void setText(String[] text);
    void setText(String text);

    float getWidth(float height);
    float getHeight(float width);

}
