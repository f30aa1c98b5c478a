package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * This is specification of one frame of sprite animation. SpriteDefinition uses a vector of SpriteFrames for all of its frames.
 */
public class SpriteFrame
{
  /**
   * Top-left point of the frame in the texture.
   */
  public Point textureUpperLeft;

  /**
   * Bottom-right point of the frame in the texture.
   */
  public Point textureLowerRight;

  /**
   * Relative position to the sprite.
   */
  public Point relativePosition;

  /**
   * Width of the frame in pixels.
   */
  public float width;

  /**
   * Height of the frame in pixels.
   */
  public float height;
}
