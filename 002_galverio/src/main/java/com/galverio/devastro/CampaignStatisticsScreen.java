/*
 * Draws an overall statistics box listing shots, grenades, kills, saucers, playing time and score
 * from a PlayStatistics, then waits for a key. process is meant to run each frame: on first use it
 * loads screen size, box and font, then redraws everything, sets the key hint notification and
 * returns what Anykey.process reports. Screen size is captured once at load and reused on later
 * calls.
 */
package com.galverio.devastro;

public class CampaignStatisticsScreen {

	private static String KEY_HINT = "Press any key to continue";
	private static Font font;
	private static ComicsBoxCaption box;
	private static int screenWidth;
	private static int screenHeight;
	
	private static void load() {
		screenWidth = Renderer.getScreenWidth();
		screenHeight = Renderer.getScreenHeight();
		box = new ComicsBoxCaption();
		font = FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
	}

	public static boolean process(PlayStatistics playStatistics)
	{
		// font doubles as the loaded flag, so all four cached values are set together on the first
		// call.
		if (font == null)
			load();

		box.setContentWidth(300);
		// Seven glyph rows plus 40 pixels of padding; with 12-pixel glyphs this gives 124 pixels.
		box.setContentHeight(font.getMaxGlyphHeight() * 7 + 40);
		// Dividing the vertical slack by 2.6 rather than 2 puts the box above centre; a 600-pixel
		// screen and a 200-pixel box give y of about 153.8 instead of 200.
		Point boxPosition = new Point((screenWidth - box.getWidth()) / 2, (screenHeight - box.getHeight()) / 2.6f);
		Point textPosition = new Point(boxPosition.x + 20, boxPosition.y + 20);

		box.render(boxPosition);
		font.drawText("Overall statistics", textPosition.x, textPosition.y, Layer.CAPTION_TEXT);
		// Two rows, so the title is followed by one empty line.
		textPosition.y += font.getMaxGlyphHeight() * 2;
		
		font.drawText("Bullets fired: " + playStatistics.bullets, textPosition.x, textPosition.y, Layer.CAPTION_TEXT);
		textPosition.y += font.getMaxGlyphHeight();

		font.drawText("Grenades used: " + playStatistics.grenades, textPosition.x, textPosition.y, Layer.CAPTION_TEXT);
		textPosition.y += font.getMaxGlyphHeight();
		
		font.drawText("Enemies killed: " + playStatistics.enemies, textPosition.x, textPosition.y, Layer.CAPTION_TEXT);
		textPosition.y += font.getMaxGlyphHeight();
		
		font.drawText("Saucers destroyed: " + playStatistics.saucers, textPosition.x, textPosition.y, Layer.CAPTION_TEXT);
		textPosition.y += font.getMaxGlyphHeight();
		
		font.drawText("Playing time: " + TimeFormat.format(playStatistics.time), textPosition.x, textPosition.y, Layer.CAPTION_TEXT);
		textPosition.y += font.getMaxGlyphHeight();
		
		font.drawText("Score: " + playStatistics.score, textPosition.x, textPosition.y, Layer.CAPTION_TEXT);
		textPosition.y += font.getMaxGlyphHeight();

		NotificationTextRenderer.getInstance().setText(KEY_HINT);

		return Anykey.process(new GuiId(font, 0));
	}
	
}
