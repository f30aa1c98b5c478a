/*
 * One "char" element of a font file. id is the character code; x, y, width and height locate the
 * glyph in pixels on page number page; the offsets place it and xadvance moves the pen.
 */
package com.galverio.engine.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "char")
public class SpriteFontGlyph {
	@Attribute
	public int id;
	@Attribute
	public float x;
	@Attribute
	public float y;
	@Attribute
	public float width;
	@Attribute
	public float height;
	@Attribute(name = "xoffset")
	public float xOffset;
	@Attribute(name = "yoffset")
	public float yOffset;
	@Attribute(name = "xadvance")
	public float xAdvance;
	@Attribute
	public int page;
}
