package com.galverio.devastro.common;

import com.galverio.engine.common.MathUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This is static description of a sprite.
 */
public class SpriteDefinition
{
  /**
   * Shader used to render the sprite
   */
  public Shader shader = null;

	/**
   * Horizontal Scale for sprite.
   */
  private float scaleHorizontal = 1.0f;

  /**
   * Vertical Scale for sprite.
   */
  private float scaleVertical = 1.0f;

  /**
   * Vector of all frames that the sprite has.
   */
  private Vector<SpriteFrame> frames = new Vector<SpriteFrame>();
  
  /**
   * Typed boxes of the sprite (collision, water, terrain).
   */
  private Vector<SpriteBox> boxes = new Vector<SpriteBox>();

  /**
   * Adds new frame and returns the index of it
   *
   * @param frame Input frame.
   * @return The index of the frame in the sprite
   */
  public int addFrame(final SpriteFrame frame)
  {
    frames.add(frame);
    return frames.size() - 1;
  }

  /**
   * Adds new frame at the given index
   *
   * @param frame Input frame.
   * @param index Position to insert at, clamped to the valid range.
   */
  public void addFrameAt(SpriteFrame frame, int index)
  {
    // Out-of-range indices are clamped, so -3 inserts first and a too-large index appends.
    frames.insertElementAt(frame, MathUtil.constrain(index, 0, frames.size()));
  }

  public void addBox(SpriteBox box)
  {
    boxes.add(box);
  }
  
  public void removeBox(SpriteBox box)
  {
    boxes.remove(box);
  }
  
  /**
   * A null type returns the live internal list, so callers can change the boxes through it; any
   * other type returns a fresh filtered copy.
   */
  public List<SpriteBox> getBoxes(SpriteBoxType type)
  {
    if (type == null)
    {
      return boxes;
    }
    
    ArrayList<SpriteBox> filtered = new ArrayList<SpriteBox>();
    for (SpriteBox b: boxes)
    {
      // Throws if a stored box has a null type.
      if (b.type.equals(type))
      {
        filtered.add(b);
      }
    }
    return filtered;
  }
  
  /**
   * Get the scale by which the initial image is affected horizontally. The size of the image when rendered = image width * horizontal scale.
   *
   * @return Horizontal Scale
   */
  public float getScaleHorizontal()
  {
    return scaleHorizontal;
  }

  /**
   * Get the scale by which the initial image is affected vertically. The size of the image when rendered = image height * vertical scale.
   *
   * @return Vertical Scale
   */
  public float getScaleVertical()
  {
    return scaleVertical;
  }

  /**
   * Scale in horizontally. Modify by this amount the size of the image.
   *
   * @param scale New horizontal scale for the image.
   */
  public void setScaleHorizontal(final float scale)
  {
    scaleHorizontal = scale;
  }

  /**
   * Scale in vertically. Modify by this amount the size of the image.
   *
   * @param scale New vertical scale for the image.
   */
  public void setScaleVertical(final float scale)
  {
    scaleVertical = scale;
  }

  /**
   * Get the width of the sprite.
   *
   * @param frame Frame to get width for
   * @return Width of the image when rendered.
   */
  public float getWidth(int frame)
  {
    // Throws for a frame index outside 0 to frame count minus one.
    return frames.get(frame).width * scaleHorizontal;
  }

  /**
   * Get the height of the image when rendered.
   *
   * @param frame Frame to get height for
   * @return Height of the image when rendered.
   */
  public float getHeight(int frame)
  {
    return frames.get(frame).height * scaleVertical;
  }

  /**
   * Gets frame with a given index
   *
   * @param index Index of frame to get
   * @return frame with the given index
   */
  public SpriteFrame getFrame(int index)
  {
    return frames.get(index);
  }

  /**
   * Removes a given frame from the definition. This does not check if the frame is currently in use.
   *
   * @param frame The frame to remove.
   */
  public void removeFrame(SpriteFrame frame)
  {
    // Sprites whose current frame index is past the new end will fail on their next size or
    // position lookup.
    frames.remove(frame);
  }

  /**
   * Get the number of frames in the sprite.
   *
   * @return Number of frames.
   */
  public int getNumFrames()
  {
    return frames.size();
  }

  /**
   * Sets the shader used to render the sprite.
   *
   * @param shader Shader to render the sprite with.
   */
  void setShader(Shader shader)
  {
    this.shader = shader;
  }

  Shader getShader()
  {
    return shader;
  }
}
