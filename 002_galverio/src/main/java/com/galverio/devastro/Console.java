/*
 * An overlay switched on and off by toggle that draws the newest entries of BufferAppender's
 * buffer at the top-left, in the console layer.
 */
package com.galverio.devastro;

public class Console {

	private static int NUM_LINES = 3;
	private static boolean enabled = false;
	private static Font font = FontLoader.getInstance().getFont(GuiFont.SMALL_WHITE);
	
	public static void toggle() {
		enabled = !enabled;
	}
	
	public static void render() {
		if (enabled) {
			float x = 20;
			float y = 20;
			// show the last lines of the log buffer
			int numLines = Math.min(NUM_LINES, BufferAppender.buffer.size());
			for (int i = 0; i < numLines; ++i) {
				font.drawText(BufferAppender.buffer.get(BufferAppender.buffer.size() - (numLines - i)), x, y, Layer.CONSOLE);
				y += font.getMaxGlyphHeight();
			}
		}
	}

}
