package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * Comics bubble.
 */
public class ComicsBoxBubble implements ComicsBox {
    /**
     * Names of bubble's sprites.
     */
    private static String[] bubbleSpriteNames = {
            "bubble-out",
            "bubble-inside",
            "bubble-bottom",
            "bubble-left-bottom",
            "bubble-left",
            "bubble-left-top",
            "bubble-top",
            "bubble-right-top",
            "bubble-right",
            "bubble-right-bottom",
    };
    /**
     * Sprites making up the bubble.
     */
    private Sprite[] sprites;
    /**
     * Bubble's relative position.
     */
    private float dx = 0.0f;
    /**
     * Bubble's relative position.
     */
    private float dy = 0.0f;
    /**
     * Width of content.
     */
    private float contentWidth;
    /**
     * Height of content.
     */
    private float contentHeight;

    public ComicsBoxBubble() {
        // Load sprites.
        loadSprites();
    }

    @Override
    public void setContentWidth(float width) {
        // Force minimum width by getting max of width and minimal size of the box.
        this.contentWidth = Math.max(51.0f, width);
    }

    @Override
    public void setContentHeight(float height) {
        this.contentHeight = height;
    }

    private void loadSprites() {
        sprites = new Sprite[bubbleSpriteNames.length];

        for (int i = 0; i < bubbleSpriteNames.length; ++i) {
            SpriteDefinition s = SpriteLoader.getSprite(bubbleSpriteNames[i]);
            sprites[i] = new Sprite(s);
            // All elements of the bubble are given the same layer value. For correct results the engine MUST preserve
            // the order in which Renderer::drawSprite() is called.
            sprites[i].setLayer(Layer.BUBBLE);
        }
    }

    @Override
    public Point render(Point topLeft, float scale, float opacity) {
        Point caption = new Point(topLeft);
        caption.x += scale * dx;
        caption.y += scale * dy;

        // Move elements to match bounding box of the text caption.
        // Take offset into account, so tip is rendered on the speaker's sprite.
        caption.x += scale * 10.0f;
        // Shifts the box up by 13 so the tip sits under it; getHeight adds the same 13.
        caption.y -= scale * 13.0f;

        // out
        sprites[0].setPosition(caption);
        sprites[0].setScale(scale, scale);
        // inside
        sprites[1].setPosition(caption.x, caption.y - scale * contentHeight);
        // Scale divisors are the native pixel sizes of each sprite: 24 for the inside and the
        // corners, 16 for the side strips, 8 for the bottom strip.
        sprites[1].setScale(scale * contentWidth / 24.0f, scale * contentHeight / 24.0f);
        // bottom
        sprites[2].setPosition(caption.x + scale * 51.0f, caption.y);
        // The bottom strip starts after the 51-wide tip sprite and fills only the rest of the
        // content width.
        sprites[2].setScale(scale * (contentWidth - 51.0f) / 8.0f, scale);
        // left-bottom
        sprites[3].setPosition(caption.x - scale * 24.0f, caption.y);
        sprites[3].setScale(scale, scale);
        // left
        sprites[4].setPosition(caption.x - scale * 24.0f, caption.y - scale * contentHeight);
        sprites[4].setScale(scale, scale * contentHeight / 16.0f);
        // left-top
        sprites[5].setPosition(caption.x - scale * 24.0f, caption.y - scale * (24.0f + contentHeight));
        sprites[5].setScale(scale, scale);
        // top
        sprites[6].setPosition(caption.x, caption.y - scale * (24.0f + contentHeight));
        sprites[6].setScale(scale * contentWidth / 24.0f, scale);
        // right-top
        sprites[7].setPosition(caption.x + scale * contentWidth, caption.y - scale * (24.0f + contentHeight));
        sprites[7].setScale(scale, scale);
        // right
        sprites[8].setPosition(caption.x + scale * contentWidth, caption.y - scale * contentHeight);
        sprites[8].setScale(scale, scale * contentHeight / 16.0f);
        // right-bottom
        sprites[9].setPosition(caption.x + scale * contentWidth, caption.y);
        sprites[9].setScale(scale, scale);

        // Update opacity and draw sprites.
        for (Sprite sprite : sprites) {
            sprite.setOpacity(opacity);
            Renderer.instance.drawSprite(sprite);
        }

        // Return top left of the caption (excluding tip).
        caption.y -= scale * contentHeight;
        return caption;
    }

    @Override
    public float getWidth() {
        // Adds the 24-wide left and right borders to the content width.
        return contentWidth + 24.0f + 24.0f;
    }

    @Override
    public float getHeight() {
        // 52 covers the top and bottom edges, and 13 covers the tip's upward shift.
        return contentHeight + 52.0f + 13.0f; // 13 = tip's offset upwards
    }

    @Override
    public void setRelativePosition(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
