/*
 * A text button framed by a comics-style caption box. Its size comes from the box, and render
 * resizes that box to fit the text before drawing the box and then the text on top of it.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Point;

public class ButtonFaceComicsBox implements ButtonFace {
    private Point relativePosition = new Point(0, 0);
    private ComicsBoxCaption box;
    private String text;
    private Font font;
    private Layer layer;

    public ButtonFaceComicsBox(String text, Layer layer, Font font) {
        this.text = text;
        this.layer = layer;
        this.font = font;

        // The box is drawn on the given layer; the text uses layer.value + 1 so it appears above
        // the box.
        box = new ComicsBoxCaption(layer);
    }

    @Override
    public Point getRelativePosition() {
        return this.relativePosition;
    }

    @Override
    public float getHeight() {
        return box.getHeight();
    }

    @Override
    public float getWidth() {
        return box.getWidth();
    }

    @Override
    public void render(Point position, boolean hot) {
        // The box's content size is set only during render, so the width and height used for hit
        // tests come from the previous frame's sizing.
        this.box.setContentWidth(this.font.width(this.text, 1.0f, 0.0f));
        this.box.setContentHeight(this.font.height(1.0f));
        this.box.render(position, 1, 1);
        this.font.draw(
                this.text,
                position.x + 7.0f,
                position.y + 7.0f,
                layer.value + 1,
                1.0f,
                1.0f,
                0.0f
        );
    }
}
