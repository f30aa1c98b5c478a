package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.SpriteBase;

/**
 * Represents sprite to be rendered on the screen. Holds the per-instance data - frame, opacity, position, scale and layer.
 */
public final class Sprite extends SpriteBase
{
  /**
   * Shared definition; several sprites may point at the same one, so changes to it affect all of
   * them.
   */
  private SpriteDefinition definition;

  private int frame = 0;

  /**
   * Constructor.
   *
   * @param spriteDefinition Input sprite.
   */
  public Sprite(final SpriteDefinition spriteDefinition)
  {
    definition = spriteDefinition;
  }

  /**
   * Copy constructor. Color is not copied, so the copy keeps its own default opacity rather than
   * the source's.
   */
  public Sprite(final Sprite sprite)
  {
    definition = sprite.definition;
    frame = sprite.frame;
    position.x = sprite.position.x;
    position.y = sprite.position.y;
    layer = sprite.layer;
    scaleHorizontal = sprite.scaleHorizontal;
    scaleVertical = sprite.scaleVertical;
  }

  public SpriteDefinition getSprite()
  {
    return definition;
  }

  /**
   * Sets new frame to render.
   *
   * @param newFrame New frame. Frame cycles if out of range.
   */
  public void setCurrentFrame(final int newFrame)
  {
    // Wraps into the range 0 to frame count minus one; e.g. with 4 frames, 5 gives 1 and -1 gives
    // -1 % 4 = -1, then 3. A definition with zero frames divides by zero here.
    frame = newFrame % definition.getNumFrames();
    // Java's remainder keeps the sign of the dividend, so negative input needs this correction.
    if (frame < 0)
    {
      frame += definition.getNumFrames();
    }
  }

  /**
   * Set the scale operation to modify the image in horizontal and vertical direction when rendered.
   *
   * @param horizontalScale Horizontal scale
   * @param verticalScale   Vertical scale
   */
  public void setScale(final float horizontalScale, final float verticalScale)
  {
    scaleHorizontal = horizontalScale;
    scaleVertical = verticalScale;
  }

  /**
   * Sets the scale operation to modify the image in both directions when rendered.
   *
   * @param scale Scale.
   */
  public void setScale(final float scale)
  {
    scaleHorizontal = scale;
    scaleVertical = scale;
  }

  public float getScaleHorizontal()
  {
    return scaleHorizontal;
  }

  public float getScaleVertical()
  {
    return scaleVertical;
  }

  /**
   * Get current frame.
   *
   * @return Current frame.
   */
  public int getCurrentFrame()
  {
    return frame;
  }

  /**
   * Sets opacity for sprite.
   *
   * @param opacity Input Opacity = 1 -> image is fully visible. Opacity = 0 -> image is fully transparent.
   */
  public void setOpacity(final float opacity)
  {
    color.alpha = opacity;
  }

  /**
   * Get the opacity of sprite.
   *
   * @return Opacity of the sprite.
   */
  public float getOpacity()
  {
    return color.alpha;
  }

  /**
   * Updates position of sprite.
   *
   * @param pos New position
   */
  public void setPosition(final Point pos)
  {
    position.x = pos.x;
    position.y = pos.y;
  }

  /**
   * Updates position of sprite.
   *
   * @param px New horizontal position
   * @param py New vertical position
   */
  public void setPosition(final float px, final float py)
  {
    position.x = px;
    position.y = py;
  }

  @Override
  public float x()
  {
    // Hotspot offset scaled by both the instance and the definition scale; e.g. instance 2,
    // definition 0.5, hotspot 10 gives 10. Uses frame() from the base class, not the frame field
    // directly.
    return scaleHorizontal * definition.getScaleHorizontal() * definition.getFrame(frame()).relativePosition.x;
  }

  @Override
  public float y()
  {
    return scaleVertical * definition.getScaleVertical() * definition.getFrame(frame()).relativePosition.y;
  }

  /**
   * Get current position of sprite.
   *
   * @return Position.
   */
  public Point getPosition()
  {
    return position;
  }

  /**
   * Get rendering layer.
   *
   * @return Layer.
   */
  public int getLayer()
  {
    return layer;
  }

  public void setLayer(final Layer layer)
  {
    this.layer = layer.value;
  }

  /**
   * Set rendering layer.
   *
   * @param layer Layer.
   */
  public void setLayer(final int layer)
  {
    this.layer = layer;
  }

  /**
   * Width of the given frame with only the definition scale applied; the instance scale is ignored
   * here.
   */
  @Override
  public float width(final int frame)
  {
    return definition.getWidth(frame);
  }

  @Override
  public float height(final int frame)
  {
    return definition.getHeight(frame);
  }

  /**
   * Unlike width(int), this also multiplies by the instance scale, so values already include the
   * definition scale once.
   */
  @Override
  public float width()
  {
    return scaleHorizontal * definition.getWidth(frame());
  }

  @Override
  public float height()
  {
    return scaleVertical * definition.getHeight(frame());
  }

  @Override
  public void render()
  {
    Renderer.instance.drawSprite(this);
  }
}
