/*
 * Draws end-of-mission statistics in a centred caption box each frame and turns that frame's input
 * events into a result. NONE keeps the screen, escape gives PLAY_MENU, and enter, printable keys
 * or mouse presses give GAME. Screen size, box and font load on the first call, so the screen size
 * is read only once.
 */
package com.galverio.devastro;

public class MissionStatisticsScreen
{
	private static String KEY_HINT = "Press any key to continue or ESC for menu";
	
	private static Font font;
	private static ComicsBoxCaption box;
	private static int screenWidth;
	private static int screenHeight;
	
	private static void load()
	{
		screenWidth = Renderer.getScreenWidth();
		screenHeight = Renderer.getScreenHeight();
		box = new ComicsBoxCaption();
		font = FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
	}
	
	public static MissionStatisticsScreenResult process(String longLevelName, PlayStatistics playStatistics)
	{
		if (font == null) load();

		box.setContentWidth(300);
		// Seven glyph heights cover the title, counted twice, and the five statistic lines, plus
		// 40 for 20 pixels of padding on each side.
		box.setContentHeight(font.getMaxGlyphHeight() * 7 + 40);
		Point boxPosition = new Point(
				(screenWidth - box.getWidth()) / 2, 
				(screenHeight - box.getHeight()) / 2.6f);
		Point contentPosition = new Point(
				boxPosition.x + 20, 
				boxPosition.y + 20);

		box.render(boxPosition);
		
		font.drawText("\"" + longLevelName + "\"", contentPosition.x, contentPosition.y, Layer.CAPTION_TEXT);
		contentPosition.y += font.getMaxGlyphHeight() * 2;
		font.drawText("Bullets fired: " + playStatistics.bullets, contentPosition.x, contentPosition.y, Layer.CAPTION_TEXT);
		contentPosition.y += font.getMaxGlyphHeight();
		font.drawText("Grenades used: " + playStatistics.grenades, contentPosition.x, contentPosition.y, Layer.CAPTION_TEXT);
		contentPosition.y += font.getMaxGlyphHeight();
		font.drawText("Enemies killed: " + playStatistics.enemies, contentPosition.x, contentPosition.y, Layer.CAPTION_TEXT);
		contentPosition.y += font.getMaxGlyphHeight();
		font.drawText("Saucers destroyed: " + playStatistics.saucers, contentPosition.x, contentPosition.y, Layer.CAPTION_TEXT);
		contentPosition.y += font.getMaxGlyphHeight();
		font.drawText("Playing time: " + TimeFormat.format(playStatistics.time), contentPosition.x, contentPosition.y, Layer.CAPTION_TEXT);
		contentPosition.y += font.getMaxGlyphHeight();
		
		NotificationTextRenderer.getInstance().setText(KEY_HINT);

		MissionStatisticsScreenResult action = MissionStatisticsScreenResult.NONE;

		// Every queued event is checked and the last matching one wins, so escape followed by
		// enter in the same frame returns GAME.
		for (InputEvent event : Gui.getInputDevice().getEventQueue())
		{
			if (event.type.equals(InputEventType.KEY_PRESS))
			{
				switch(event.key)
				{
				case 1: // escape
					action = MissionStatisticsScreenResult.PLAY_MENU;
					break;
				case 28: // enter
				case 156: // numpad enter
					action = MissionStatisticsScreenResult.GAME;
					break;
				default:
					if (KeyFilterPrintable.getInstance().isValidKey(event.key, event.character))
					{
						action = MissionStatisticsScreenResult.GAME;
					}
				}
			}

			if (event.type.equals(InputEventType.MOUSE_PRESS))
			{
				action = MissionStatisticsScreenResult.GAME;
			}
		}
		
		return action;
	}
}
