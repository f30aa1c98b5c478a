/*
 * Draws the normal input box face, then a row of dots filling its width six units below the given
 * position.
 */
package com.galverio.devastro;

public class InputBoxFaceDotted extends InputBoxFaceNormal {
	private String dots = "";

	public InputBoxFaceDotted(String fontName, float width) {
		super(fontName, width);
	}

	@Override
	public void render(Point position, String visibleText, int visibleCursorPosition, boolean hot, boolean active) {
		super.render(position, visibleText, visibleCursorPosition, hot, active);

		// Integer cast truncates: width 100 with an 8-wide dot gives 12 dots.
		int dotsCount = (int)(getWidth() / getFont().getStringWidth("."));
		
		// The cached string is trimmed or grown only when the count changes, so it's reused across
		// frames.
		if (dots.length() > dotsCount) {
			dots = dots.substring(0, dotsCount);
		} else {
			while (dots.length() < dotsCount) {
				dots += ".";
			}
		}
			
		getFont().drawText(dots, position.x, position.y + 6, Layer.CAPTION_TEXT);
	}
}
