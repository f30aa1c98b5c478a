package com.galverio.engine.common;

/** An interface representing a font bitmap object. Implementations of this class provide methods to
 * draw a string.
 */
public interface Font {
	// Returns the cursor character of this font.
	public char cursor();
	
	// Get the width of the string at \a s at scale \a scale and character spacing \a spacing.
	public float width(String s, float scale, float spacing);
	
	// Get the height of the a typical character in the font at scale \a scale. The return
	// value is in pixels. Note that some characters might be taller than this value, if they
	// descend below the baseline.
	public float height(float scale);
	
	// Given a source string \a s, finds the maximum number of characters from \a s that can be drawn
	// within the maximum width (in pixels) specified by \a maxWidth.
	public int fit(String s, float maxWidth, float scale, float spacing);

	/** Draws the string \a s with this font at \a x, \a y on \a layer, at \a scale and \a opacity, with character spacing \a spacing. */
	public void draw(String s, float x, float y, int layer, float scale, float opacity, float spacing);
}
