package com.galverio.devastro;

public class SpriteFrame
{
    /*
        Corners of the painted area in texture coordinates.
     */
    public Point textureUpperLeft;
    /**
     * Both corners are in 0 to 1 units of the texture, as the full-texture frame from (0, 0) to
     * (1, 1) shows.
     */
    public Point textureLowerRight;

    /**
     * Offset of the frame from the sprite origin, moved in grid steps in the editor.
     */
    public Point relativePosition;

    /*
        Size of the painted area in pixels.
     */
    public float width;
    public float height;
}
