/*
 * Gathers the char children of the font root in document order and ignores every other child,
 * which lets the loader skip unrelated elements.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;

import java.util.ArrayList;

public class FontLoaderElementFont extends ElementAdapter
{
	public ArrayList<FontLoaderElementChar> chars;
	
	public FontLoaderElementFont(String elemName)
	{
		super(elemName);
		chars = new ArrayList<FontLoaderElementChar>();
	}
	
	@Override
	public void addChild(Element child)
	{
		if (child instanceof FontLoaderElementChar)
			chars.add((FontLoaderElementChar)child);
	}
}
