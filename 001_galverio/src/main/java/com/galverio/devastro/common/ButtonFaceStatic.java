/*
 * A single-sprite button that never changes frame. Its offset and size follow whatever frame the
 * sprite currently shows, scaled by the sprite's scale.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * A static button face.
 */
public class ButtonFaceStatic implements ButtonFace {
    private Sprite sprite;

    public ButtonFaceStatic(Sprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public Point getRelativePosition() {
        // The current frame's relative position is scaled like the size, so the hit box matches
        // the frame that is drawn.
        int currentFrame = this.sprite.getCurrentFrame();
        Point relativePosition = new Point(this.sprite.getSprite().getFrame(currentFrame).relativePosition);
        relativePosition.x = relativePosition.x * this.sprite.getScaleHorizontal();
        relativePosition.y = relativePosition.y * this.sprite.getScaleVertical();
        return relativePosition;
    }

    @Override
    public float getWidth() {
        int currentFrame = this.sprite.getCurrentFrame();
        // If the caller changes the sprite's frame, the width and height here change with it.
        return this.sprite.getSprite().getWidth(currentFrame) * this.sprite.getScaleHorizontal();
    }

    @Override
    public float getHeight() {
        int currentFrame = this.sprite.getCurrentFrame();
        return this.sprite.getSprite().getHeight(currentFrame) * this.sprite.getScaleVertical();
    }

    @Override
    public void render(Point position, boolean hot) {
        // The hot flag is ignored and the frame is never set, so hovering gives no visual change.
        this.sprite.setPosition(position);
        Renderer.instance.drawSprite(this.sprite);
    }
}
