package com.galverio.engine.common;

/** An interface representing a font bitmap object. Implementations of this class provide methods to
 * draw a string.
 */
public interface Font {
	// Returns the cursor character of this font.
	public char cursor();
	
	// Get the width of the string at \a s at point size \a fontSize and character spacing \a spacing.
	public float width(String s, float fontSize, float spacing);
	
	// Get the height of the a typical character in the font at point size \a fontSize. The return
	// value is in pixels. Note that some characters might be taller than this value, if they
	// descend below the baseline.
	public float height(float fontSize);
	
	// Given a source string \a s, finds the maximum number of characters from \a s that can be drawn
	// within the maximum width (in pixels) specified by \a maxWidth.
	public int fit(String s, float maxWidth, float fontSize, float spacing);

	/** Draws the string \a s with this font at \a x, \a y in the given \a color. */
	public void draw(String s, float x, float y, int color, float scaleX, float scaleY, float scale);
}
