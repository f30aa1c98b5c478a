package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * Text comics caption.
 */
public class ComicsBoxCaption implements ComicsBox {
    /**
     * Names of caption's sprites.
     */
    private static String[] captionSpriteNames = {
            "caption-inside",
            "caption-bottom",
            "caption-left-bottom",
            "caption-left",
            "caption-left-top",
            "caption-top",
            "caption-right-top",
            "caption-right",
            "caption-right-bottom",
    };
    /**
     * Sprites making up the caption.
     */
    private Sprite[] sprites;
    /**
     * Caption's relative position.
     */
    private float dx = 0.0f;
    /**
     * Caption's relative position.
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
    /**
     * Box layer to use for rendering.
     */
    private Layer layer = Layer.CAPTION;

    public ComicsBoxCaption() {
        // Load sprites.
        loadSprites();
    }

    /**
     * Constructor for special, customizable text boxes.
     *
     * @param layer Box layer
     */
    public ComicsBoxCaption(Layer layer) {
        this.layer = layer;
        // Load sprites.
        loadSprites();
    }

    @Override
    public void setContentWidth(float width) {
        this.contentWidth = width;
    }

    @Override
    public void setContentHeight(float height) {
        this.contentHeight = height;
    }

    private void loadSprites() {
        sprites = new Sprite[captionSpriteNames.length];
        for (int i = 0; i < captionSpriteNames.length; ++i) {
            SpriteDefinition s = SpriteLoader.getSprite(captionSpriteNames[i]);
            sprites[i] = new Sprite(s);
            // All elements of the caption are given the same layer value. For correct results the engine MUST preserve
            // the order in which Renderer::drawSprite() is called.
            sprites[i].setLayer(layer);
        }
    }

    @Override
    public Point render(Point topLeft, float scale, float opacity) {
        Point caption = new Point(topLeft);
        caption.x += scale * dx;
        caption.y += scale * dy;

        // inside
        sprites[0].setPosition(caption.x + scale * 8.0f, caption.y + scale * 8.0f);
        // Scale divisors are the native sprite sizes: 8 for the inside and the corners, 4 for the
        // side strips.
        sprites[0].setScale(scale * contentWidth / 8.0f, scale * contentHeight / 8.0f);
        // bottom
        sprites[1].setPosition(caption.x + scale * 8.0f, caption.y + scale * (8.0f + contentHeight));
        sprites[1].setScale(scale * contentWidth / 8.0f, scale);
        // left-bottom
        sprites[2].setPosition(caption.x, caption.y + scale * (8.0f + contentHeight));
        sprites[2].setScale(scale, scale);
        // left
        sprites[3].setPosition(caption.x, caption.y + scale * 8.0f);
        sprites[3].setScale(scale, scale * contentHeight / 4.0f);
        // left-top
        sprites[4].setPosition(caption);
        sprites[4].setScale(scale, scale);
        // top
        sprites[5].setPosition(caption.x + scale * 8.0f, caption.y);
        sprites[5].setScale(scale * contentWidth / 8.0f, scale);
        // right-top
        sprites[6].setPosition(caption.x + scale * (8.0f + contentWidth), caption.y);
        sprites[6].setScale(scale, scale);
        // right
        sprites[7].setPosition(caption.x + scale * (8.0f + contentWidth), caption.y + scale * 8.0f);
        sprites[7].setScale(scale, scale * contentHeight / 4.0f);
        // right-bottom
        sprites[8].setPosition(caption.x + scale * (8.0f + contentWidth), caption.y + scale * (8.0f + contentHeight));
        sprites[8].setScale(scale, scale);

        // Update opacity and draw sprites.
        for (Sprite sprite : sprites) {
            sprite.setOpacity(opacity);
            Renderer.instance.drawSprite(sprite);
        }

        // Return top left of the content.
        caption.x += scale * 8.0f;
        // Content starts inside the 8-unit border on each side, matching getWidth and getHeight.
        caption.y += scale * 8.0f;
        return caption;
    }

    @Override
    public float getWidth() {
        return contentWidth + 8.0f + 8.0f;
    }

    @Override
    public float getHeight() {
        return contentHeight + 8.0f + 8.0f;
    }

    @Override
    public void setRelativePosition(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
