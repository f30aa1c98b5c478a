/*
 * Holds per-instance display state for a Sprite, namely frame index, position, layer and scale,
 * while the Sprite itself is shared. Position lives in the instance's own Point, which the setters
 * overwrite field by field.
 */
package com.galverio.devastro;

public final class SpriteInstance
{
    private int currentFrame = 0;
    private Point position = new Point(0, 0);
    private int layer = 0;
    private Sprite sprite;
    private float scaleHorizontal = 1;
    private float scaleVertical = 1;

    public SpriteInstance(Sprite sprite)
    {
        this.sprite = sprite;
    }

    /**
     * Shares the Sprite but copies the position coordinates into this instance's own Point, so
     * moving one copy leaves the other in place.
     */
    public SpriteInstance(SpriteInstance spriteInstance)
    {
        this.sprite = spriteInstance.sprite;
        this.currentFrame = spriteInstance.currentFrame;
        this.position.x = spriteInstance.position.x;
        this.position.y = spriteInstance.position.y;
        this.layer = spriteInstance.layer;
        this.scaleHorizontal = spriteInstance.scaleHorizontal;
        this.scaleVertical = spriteInstance.scaleVertical;
    }

    public Sprite getSprite()
    {
        return sprite;
    }

    /**
     * Wraps the index into 0 to frame count minus one because Java's % keeps the sign; with 4
     * frames, 5 gives 1 and -1 gives -1, then 3. With no frames the modulo throws
     * ArithmeticException.
     */
    public void setCurrentFrame(int frame)
    {
        currentFrame = frame % sprite.getNumFrames();
        if(currentFrame < 0)
        {
            currentFrame += sprite.getNumFrames();
        }
    }

    public void setScale(float horizontal, float vertical)
    {
        this.scaleHorizontal = horizontal;
        this.scaleVertical = vertical;
    }

    public float getScaleHorizontal()
    {
        return scaleHorizontal;
    }

    public float getScaleVertical()
    {
        return scaleVertical;
    }

    public int getCurrentFrame()
    {
        return currentFrame;
    }

    public void setPosition(Point position)
    {
        this.position.x = position.x;
        this.position.y = position.y;
    }

    public void setPosition(float x, float y)
    {
        this.position.x = x;
        this.position.y = y;
    }

    /**
     * Returns the internal Point, so changing it moves this instance.
     */
    public Point getPosition()
    {
        return position;
    }

    public int getLayer()
    {
        return layer;
    }

    public void setLayer(Layer layer)
    {
        this.layer = layer.value;
    }

    public void setLayer(int layer)
    {
        this.layer = layer;
    }
}
