/*
 * A single-sprite button that shows frame 1 when hot and frame 0 otherwise. Its offset and size
 * are always taken from frame 0, scaled by the sprite's scale.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * A normal 'button' - a sprite and a 'pressed' or 'hot' animation frame.
 */
public class ButtonFaceNormal implements ButtonFace {
    private Sprite sprite;

    public ButtonFaceNormal(Sprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public Point getRelativePosition() {
        // Frame 0's relative position is copied and scaled; for example (4, -2) with scales 2 and
        // 1 gives (8, -2).
        Point relativePosition = new Point(this.sprite.getSprite().getFrame(0).relativePosition);
        relativePosition.x = relativePosition.x * this.sprite.getScaleHorizontal();
        relativePosition.y = relativePosition.y * this.sprite.getScaleVertical();
        return relativePosition;
    }

    @Override
    public float getWidth() {
        // Frame 0's width is used even while frame 1 is showing, so the hit box does not change on
        // hover.
        return this.sprite.getSprite().getWidth(0) * this.sprite.getScaleHorizontal();
    }

    @Override
    public float getHeight() {
        return this.sprite.getSprite().getHeight(0) * this.sprite.getScaleVertical();
    }

    @Override
    public void render(Point position, boolean hot) {
        this.sprite.setPosition(position);
        this.sprite.setCurrentFrame(hot ? 1 : 0);
        Renderer.instance.drawSprite(this.sprite);
    }
}
