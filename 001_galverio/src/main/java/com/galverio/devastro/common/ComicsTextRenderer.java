package com.galverio.devastro.common;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Point;

/**
 * ComicsText renderer.
 */
public class ComicsTextRenderer implements TextRenderer {

    /**
     * Sprite font used for displaying text.
     */
    private Font font = SpriteFontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
    /**
     * Text to render.
     */
    private String[] text;
    /**
     * Comics box to use as the background.
     */
    private ComicsBox box;
    /**
     * Text layer.
     */
    private Layer textLayer;

    /**
     * Create new TextRenderer.
     *
     * @param comicsTextType ComicsText type.
     */
    public ComicsTextRenderer(ComicsTextType comicsTextType) {
        createBox(comicsTextType);
        setTextLayer(comicsTextType);
    }

    /**
     * Create new ComicsText renderer with preset text.
     *
     * @param comicsTextType ComicsText type.
     * @param text           Array of text lines to display.
     */
    public ComicsTextRenderer(ComicsTextType comicsTextType, String[] text) {
        createBox(comicsTextType);
        setTextLayer(comicsTextType);
        setText(text);
    }

    /**
     * Create box based on given comics box type.
     *
     * @param comicsTextType
     */
    private void createBox(ComicsTextType comicsTextType) {
        switch (comicsTextType) {
            case BUBBLE:
                box = new ComicsBoxBubble();
                break;
            case CAPTION:
                // Only bubble and caption have boxes; any other type leaves box null, and setText
                // or getWidth would then throw.
                box = new ComicsBoxCaption();
                break;

            // Other types unsupported.
            default:
                break;
        }
    }

    /**
     * Set text.
     *
     * @param text Text to write.
     */
    @Override
    public void setText(String[] text) {
        this.text = text;
        // Box size is computed from the new text at 1.0 scale; render applies the real scale
        // later.
        box.setContentWidth(this.getContentWidth());
        box.setContentHeight(this.getContentHeight());
    }

    /**
     * Set text layer depending on comics box type.
     *
     * @param comicsTextType ComicsText type.
     */
    public void setTextLayer(ComicsTextType comicsTextType) {
        switch (comicsTextType) {
            case BUBBLE:
                textLayer = Layer.BUBBLE_TEXT;
                break;
            case CAPTION:
                textLayer = Layer.CAPTION_TEXT;
                break;

            // Other types leave the layer unchanged.
            default:
                break;
        }
    }

    /**
     * Set text contained in a single line.
     *
     * @param text Text to write.
     */
    @Override
    public void setText(String text) {
        this.setText(new String[]{text});
    }

    /**
     * Render text.
     *
     * @param position Top left of the caption.
     * @param scale    Scale
     * @param opacity  Opacity
     */
    @Override
    public void render(Point position, float scale, float opacity) {
        if (text == null) {
            return;
        }

        // Render box.
        Point textPosition = box.render(position, scale, opacity);

        // Render the text.
        for (String line : text) {
            font.draw(line, textPosition.x, textPosition.y, textLayer.value, scale, opacity, 0.0f);
            // Lines go downward one font height each, scaled the same as the box.
            textPosition.y += font.height(1.0f) * scale;
        }
    }

    /**
     * Get width of text area in the comics text.
     *
     * @return Text area width.
     */
    private float getContentWidth() {
        float maxWidth = 0.0f;

        if (text != null) {
            for (String line : text) {
                maxWidth = Math.max(maxWidth, font.width(line, 1.0f, 0.0f));
            }
        }

        return maxWidth;
    }

    /**
     * Get height of text area in the comics text.
     *
     * @return Text area height.
     */
    private float getContentHeight() {
        // Throws when text is null, which is why clear() just nulls the text and does not resize
        // the box.
        return font.height(1.0f) * text.length;
    }

    /**
     * Get box width.
     *
     * @return Box width.
     */
    @Override
    public float getWidth() {
        return box.getWidth();
    }

    /**
     * Get box height.
     *
     * @return Box height.
     */
    @Override
    public float getHeight() {
        return box.getHeight();
    }

    /**
     * Set relative position. Used for scrolling.
     *
     * @param dx Vector X
     * @param dy Vector Y
     */
    @Override
    public void setRelativePosition(float dx, float dy) {
        box.setRelativePosition(dx, dy);
    }


    @Override
    public void clear() {
        // The box keeps its old size after clearing; render then draws nothing until new text is
        // set.
        text = null;
    }
}
