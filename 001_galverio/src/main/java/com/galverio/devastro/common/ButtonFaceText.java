/*
 * A plain text button drawn with a shared small white font, with no offset and a size taken from
 * the text's measured extent.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Point;

/**
 * A text button.
 */
public class ButtonFaceText implements ButtonFace {

    private Point relativePosition = new Point(0, 0);
    /**
     * Loaded once when the class is initialized and shared by every text button.
     */
    private static Font font = SpriteFontLoader.getInstance().getFont(GuiFont.SMALL_WHITE);
    private static float OPACITY = 1.0f;
    private static float SCALE = 1.0f;
    private String text;
    private int layer;

    public ButtonFaceText(String text, int layer) {
        this.text = text;
        this.layer = layer;
    }

    @Override
    public Point getRelativePosition() {
        return this.relativePosition;
    }

    @Override
    public float getHeight() {
        // Height depends only on the font at scale 1, not on the text.
        return font.height(1.0f);
    }

    @Override
    public float getWidth() {
        // Width is measured at scale 1 with zero spacing, matching the draw call's arguments.
        return font.width(this.text, 1.0f, 0.0f);
    }

    @Override
    public void render(Point position, boolean hot) {
        // The hot flag is ignored, so the text looks the same on hover.
        font.draw(this.text, position.x, position.y, this.layer, SCALE, OPACITY, 0.0f);
    }
}
