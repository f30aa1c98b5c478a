/*
 * Holds one char element of a font file: the id attribute becomes the character, and the position,
 * size, offset and advance attributes fill a glyph. Any other attribute stops the parse with
 * IllegalAttrib.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

import com.galverio.engine.common.SpriteFontGlyph;

public class SpriteFontLoaderElementChar extends ElementAdapter
{
  public Character c;
  public SpriteFontGlyph spriteFontGlyph;

  public SpriteFontLoaderElementChar(String elemName)
  {
    super(elemName);

    spriteFontGlyph = new SpriteFontGlyph();
  }

  @Override
  public void addAttrib(String attrib, String value) throws IllegalAttrib
  {
    if (attrib.equals("id"))
    {
      // The id is a decimal character code, so "65" yields 'A'; values above 65535 wrap when cast
      // to char.
      c = (char) Integer.valueOf(value).intValue();
    }
    else if (attrib.equals("x"))
    {
      spriteFontGlyph.x = Float.valueOf(value);
    }
    else if (attrib.equals("y"))
    {
      spriteFontGlyph.y = Float.valueOf(value);
    }
    else if (attrib.equals("width"))
    {
      spriteFontGlyph.width = Float.valueOf(value);
    }
    else if (attrib.equals("height"))
    {
      spriteFontGlyph.height = Float.valueOf(value);
    }
    else if (attrib.equals("xoffset"))
    {
      spriteFontGlyph.xOffset = Float.valueOf(value);
    }
    else if (attrib.equals("yoffset"))
    {
      spriteFontGlyph.yOffset = Float.valueOf(value);
    }
    else if (attrib.equals("xadvance"))
    {
      spriteFontGlyph.xAdvance = Float.valueOf(value);
    }
    else if (attrib.equals("page"))
    {
      // page and chnl are accepted only as "0", and this is checked only when assertions are
      // enabled.
      assert value.equals("0");
    }
    else if (attrib.equals("chnl"))
    {
      assert value.equals("0");
    }
    else
    {
      throw new IllegalAttrib(attrib, value);
    }
  }
}
