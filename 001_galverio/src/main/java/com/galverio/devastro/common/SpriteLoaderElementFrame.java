/*
 * Holds one frame element of a sprite file: x1/y1 and x2/y2 set the frame's corners in texture
 * pixels, and hotspotx/hotspoty set its relative position. Any other attribute stops the parse
 * with IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

import com.galverio.engine.common.Point;

public class SpriteLoaderElementFrame extends ElementAdapter
{
  public SpriteFrame spriteFrame;

  public SpriteLoaderElementFrame(String elemName)
  {
    super(elemName);
    spriteFrame = new SpriteFrame();
    spriteFrame.textureUpperLeft = new Point(0,0);
    // SpriteLoader treats these defaults as pixels too, so a frame without x2 ends at pixel 1.
    spriteFrame.textureLowerRight = new Point(1,1);
    spriteFrame.relativePosition = new Point(0,0);
  }

  @Override
  public void addAttrib(String attrib, String value) throws IllegalAttrib
  {
    if (attrib.equals("x1"))
    {
      spriteFrame.textureUpperLeft.x = Float.valueOf(value);
    }
    else if (attrib.equals("y1"))
    {
      spriteFrame.textureUpperLeft.y = Float.valueOf(value);
    }
    else if (attrib.equals("x2"))
    {
      spriteFrame.textureLowerRight.x = Float.valueOf(value);
    }
    else if (attrib.equals("y2"))
    {
      spriteFrame.textureLowerRight.y = Float.valueOf(value);
    }
    else if (attrib.equals("hotspotx"))
    {
      // The hotspot is stored unscaled; Sprite.x() and y() multiply it by both the definition's
      // scale and the sprite's own scale.
      spriteFrame.relativePosition.x = Float.valueOf(value);
    }
    else if (attrib.equals("hotspoty"))
    {
      spriteFrame.relativePosition.y = Float.valueOf(value);
    }
    else
    {
      throw new IllegalAttrib(attrib, value);
    }
  }
}
