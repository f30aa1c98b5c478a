/*
 * Draws the newest lines of the shared BufferAppender buffer, either as a small overlay when
 * enabled or filling the screen. The font and the fullscreen line count are loaded lazily on the
 * first render, because the count depends on screen height.
 */
package com.galverio.devastro;

public class ConsoleOutput {
	private static int numLinesOverlay = 3;
	private static int numLinesFullscreen = 0;
	private static Font font;
	private static boolean overlayEnabled = false;
	private static int TEXT_LAYER = Layer.CONSOLE.value;
	private static float TEXT_SCALE = 1f;
	private static float TEXT_OPACITY = 1f;
	
	private static void initialize() {
		font = FontLoader.getInstance().getFont(GuiFont.SMALL_WHITE);
		// Leaves 40 pixels for the input row plus two spare lines; e.g. a 600 pixel screen with 16
		// pixel glyphs gives 560 / 16 - 2 = 33 lines.
		numLinesFullscreen = (int) ((Renderer.getScreenHeight() - 40) / font.getMaxGlyphHeight()) - 2;
	}
	
	public static void toggleOverlay() {
		overlayEnabled = !overlayEnabled;
	}
	
	public static boolean overlayEnabled() {
		return overlayEnabled;
	}
	
	public static void renderOverlay() {
		if (ConsoleOutput.overlayEnabled) {
			render(numLinesOverlay);
		}
	}
	
	public static void renderFullscreen() {
		render(numLinesFullscreen);
	}
	
	private static void render(int numLines) {
		if (font == null) {
			initialize();
		}
		
		float textPositionX = 20;
		float textPositionY = 20;
		
		for (int i = 0; i < numLines; i++) {
			// Slot i shows entry size - (numLines - i). When the buffer is short, the leading
			// slots are skipped without advancing Y, so the text still starts at the top.
			if (numLines - i <= BufferAppender.buffer.size()) {
				int index = BufferAppender.buffer.size() - (numLines - i);
				String text = BufferAppender.buffer.get(index);
				font.drawText(text, textPositionX, textPositionY, TEXT_LAYER);
				textPositionY += font.getMaxGlyphHeight();
			}
		}
	}
}
