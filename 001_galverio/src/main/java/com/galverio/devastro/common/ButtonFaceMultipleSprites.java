/*
 * A button face made of several sprites drawn in a row, with a fixed hit box size given by the
 * caller. Each sprite shows frame 1 when hot and frame 0 otherwise.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class ButtonFaceMultipleSprites implements ButtonFace {
    private Point relativePosition = new Point(0, 0);
    private float width;
    private float height;
    private Sprite[] sprites;
    private float[] offsetsX;

    public ButtonFaceMultipleSprites(float width, float height, Sprite[] spriteInstances) {
        // A new float array holds zeros, so by default every sprite is drawn at the same x.
        this(width, height, spriteInstances, new float[spriteInstances.length]);
    }

    public ButtonFaceMultipleSprites(
            float width,
            float height,
            Sprite[] spriteInstances,
            float[] offsetsX
    ) {
        this.sprites = spriteInstances;
        // offsetsX must have at least as many entries as sprites, because render indexes both
        // arrays with the same index.
        this.offsetsX = offsetsX;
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

    @Override
    public void render(Point position, boolean hot) {
        for (int i=0; i<this.sprites.length; i++) {
            this.sprites[i].setCurrentFrame(hot ? 1 : 0);
            // Only x is offset per sprite; every sprite shares the same y.
            this.sprites[i].setPosition(position.x + this.offsetsX[i], position.y);
            Renderer.instance.drawSprite(this.sprites[i]);
        }
    }
}
