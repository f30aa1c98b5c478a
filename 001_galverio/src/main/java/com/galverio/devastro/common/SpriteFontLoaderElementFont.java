/*
 * Root element of a font file; it keeps only its chars child and ignores its attributes and every
 * other child.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;

public class SpriteFontLoaderElementFont extends ElementAdapter
{
  public SpriteFontLoaderElementChars spriteFontLoaderElementChars;

  public SpriteFontLoaderElementFont(String elemName)
  {
    super(elemName);
  }

  @Override
  public void addChild(Element child)
  {
    // If several chars elements appear, the last one wins.
    if (child instanceof SpriteFontLoaderElementChars)
    {
      spriteFontLoaderElementChars = (SpriteFontLoaderElementChars) child;
    }
  }
}
