package com.galverio.devastro;

/**
 * One character of a bitmap font: its rectangle in the font texture, in pixels, the offset to draw
 * it at and how far the pen advances after it.
 */
public class FontGlyph
{
	public float x;
	public float y;
	public float width;
	public float height;
	public float xOffset;
	public float yOffset;
	public float xAdvance;
}
