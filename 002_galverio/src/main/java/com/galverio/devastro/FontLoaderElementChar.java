/*
 * Collects one glyph from a char element's attributes. id becomes the character, and the numeric
 * attributes fill the matching FontGlyph fields. Any unknown attribute raises IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class FontLoaderElementChar extends ElementAdapter
{
	public Character c;
	public FontGlyph fontGlyph;

	public FontLoaderElementChar(String elemName) {
		super(elemName);
		fontGlyph = new FontGlyph();
	}
	
	@Override
	public void addAttrib(String attrib, String value) throws IllegalAttrib
	{
		if (attrib.equals("id"))
		{
			// The id is a decimal character code converted to a char, so "65" becomes 'A'.
			c = (char)Integer.valueOf(value).intValue();
		}
		else if (attrib.equals("x"))
		{
			fontGlyph.x = Float.valueOf(value);
		}
		else if (attrib.equals("y"))
		{
			fontGlyph.y = Float.valueOf(value);
		}
		else if (attrib.equals("width"))
		{
			fontGlyph.width = Float.valueOf(value);
		}
		else if (attrib.equals("height"))
		{
			fontGlyph.height = Float.valueOf(value);
		}
		else if (attrib.equals("xoffset"))
		{
			fontGlyph.xOffset = Float.valueOf(value);
		}
		else if (attrib.equals("yoffset"))
		{
			fontGlyph.yOffset = Float.valueOf(value);
		}
		else if (attrib.equals("xadvance"))
		{
			fontGlyph.xAdvance = Float.valueOf(value);
		}
		else if (attrib.equals("page"))
		{
			// Only a page value of "0" passes, and only when assertions are enabled; Font samples
			// a single texture.
			assert(value.equals("0"));
		}
		else
		{
			throw new IllegalAttrib(attrib, value);
		}
	}
	
}
