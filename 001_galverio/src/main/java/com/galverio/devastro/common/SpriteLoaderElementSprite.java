/*
 * Root element of a sprite file: it records the name, shader and scale attributes and collects
 * frame and box children in document order for SpriteLoader to convert. Any other attribute or
 * child stops the parse.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class SpriteLoaderElementSprite extends ElementAdapter
{
  /**
   * SpriteLoader keys its cache by the requested name, not by this attribute.
   */
  public String spriteName;
  public String shaderName;
  /**
   * Scales default to 1, so a file without scalex or scaley leaves frames and boxes at their pixel
   * size.
   */
  public float scaleHorizontal = 1;
  public float scaleVertical = 1;
  public float width = 0;
  public float height = 0;

  public ArrayList<SpriteLoaderElementFrame> frames;
  public ArrayList<SpriteLoaderElementBox> boxes;

  public SpriteLoaderElementSprite(String elemName)
  {
    super(elemName);

    frames = new ArrayList<SpriteLoaderElementFrame>();
    boxes = new ArrayList<SpriteLoaderElementBox>();
  }

  @Override
  public void addAttrib(String attrib, String value) throws IllegalAttrib
  {
    if (attrib.equals("name"))
    {
      spriteName = value;
    }
    else if (attrib.equals("shader"))
    {
      shaderName = value;
    }
    else if (attrib.equals("scalex"))
    {
      scaleHorizontal = Float.valueOf(value);
    }
    else if (attrib.equals("scaley"))
    {
      scaleVertical = Float.valueOf(value);
    }
    else
    {
      throw new IllegalAttrib(attrib, value);
    }
  }

  @Override
  public void addChild(Element child) throws IllegalChild
  {
    if (child instanceof SpriteLoaderElementFrame)
    {
      frames.add((SpriteLoaderElementFrame) child);
    }
    else if (child instanceof SpriteLoaderElementBox)
    {
      boxes.add((SpriteLoaderElementBox) child);
    }
    else
    {
      // Only frame and box children are allowed; any other child element stops the parse.
      throw new IllegalChild(child);
    }
  }
}
