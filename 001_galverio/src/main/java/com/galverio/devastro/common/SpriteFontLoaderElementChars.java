/*
 * Collects the char elements nested in a chars tag in document order, ignoring its attributes.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;

import java.util.ArrayList;

public class SpriteFontLoaderElementChars extends ElementAdapter
{
  public ArrayList<SpriteFontLoaderElementChar> chars;

  public SpriteFontLoaderElementChars(String elemName)
  {
    super(elemName);
    chars = new ArrayList<SpriteFontLoaderElementChar>();
  }

  @Override
  public void addAttrib(String attrib, String value)
  {
  }

  @Override
  public void addChild(Element child)
  {
    // Other children, such as catch-all elements, are dropped.
    if (child instanceof SpriteFontLoaderElementChar)
    {
      chars.add((SpriteFontLoaderElementChar) child);
    }
  }
}
