/*
 * Catch-all element for tags the font parser has no class for; it discards every attribute and
 * child.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;

public class SpriteFontLoaderElementAny extends ElementAdapter
{
  public SpriteFontLoaderElementAny(String elemName)
  {
    super(elemName);
  }

  @Override
  public void addChild(Element child)
  {
  }

  @Override
  public void addAttrib(String attrib, String value)
  {
  }
}
