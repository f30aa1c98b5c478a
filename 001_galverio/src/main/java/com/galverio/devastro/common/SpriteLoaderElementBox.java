/*
 * Holds one box element of a sprite file, filling a SpriteBox from the x, y, width, height and
 * type attributes; an unknown attribute stops the parse with IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class SpriteLoaderElementBox extends ElementAdapter
{
  public SpriteBox box;

  public SpriteLoaderElementBox(String elemName)
  {
    super(elemName);

    // Attributes left out stay zero, and the type stays COLLISION.
    box = new SpriteBox(0,0,0,0);
  }

  @Override
  public void addAttrib(String attrib, String value) throws IllegalAttrib
  {
    if (attrib.equals("width"))
    {
      box.width = Float.valueOf(value);
    }
    else if (attrib.equals("height"))
    {
      box.height = Float.valueOf(value);
    }
    else if (attrib.equals("x"))
    {
      box.x = Float.valueOf(value);
    }
    else if (attrib.equals("y"))
    {
      box.y = Float.valueOf(value);
    }
    else if (attrib.equals("type"))
    {
      // The value must match an enum constant name exactly, such as WATER_DEEP, or
      // SpriteBoxType.valueOf throws IllegalArgumentException.
      box.type = SpriteBoxType.valueOf(value);
    }
    else
    {
      throw new IllegalAttrib(attrib, value);
    }
  }
}
