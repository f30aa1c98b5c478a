/*
 * Draws a text-only input box in one font, with a width fixed at construction and a height equal
 * to the font's tallest glyph. While the box is active, a blinking cursor glyph is drawn centred
 * on the caret.
 */
package com.galverio.devastro;

public class InputBoxFaceNormal implements InputBoxFace {
	private static String cursorCharacter = "i";

	private Font font;
	private float width;

	public InputBoxFaceNormal(String fontName, float width) {
		super();
		this.width = width;
		font = FontLoader.getInstance().getFont(fontName);
	}
	
	@Override
	public Font getFont() {
		return font;
	}

	@Override
	public float getHeight() {
		return font.getMaxGlyphHeight();
	}
	
	@Override
	public float getWidth() {
		return width;
	}
	
	@Override
	public void render(Point position, String visibleText, int visibleCursorPosition, boolean hot, boolean active) {
		font.drawText(visibleText, position.x, position.y, Layer.CAPTION_TEXT);

		// The cursor shows while int(time*5) is even, so it is on for 0.2 s, then off for 0.2 s.
		if (active && (int) (Timer.getTime() * 5.0f) % 2 == 0) {
			float cursorX = font.getStringWidth(visibleText.substring(0, visibleCursorPosition)) - font.getStringWidth(cursorCharacter) / 2.0f;
			font.drawText(cursorCharacter, position.x + cursorX, position.y, Layer.CAPTION_TEXT);
		}
	}
}
