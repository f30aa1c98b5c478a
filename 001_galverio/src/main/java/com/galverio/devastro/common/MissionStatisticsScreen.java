/*
 * Draws a centered caption box with the mission name and play statistics each time process is
 * called, then turns that frame's queued input into a result. The font, box and screen size are
 * loaded on the first call and reused by every later call, so a screen resize after that is not
 * picked up. The result stays NONE until the player presses a key or a mouse button, so the caller
 * has to call process once per frame until it returns something other than NONE.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;
import com.galverio.engine.common.Point;

public class MissionStatisticsScreen {
	private static String KEY_HINT = Dictionary.translate("PressAnyKeyEscForMenu");
	private static int TEXT_LAYER = Layer.CAPTION_TEXT.value;
	private static float TEXT_SCALE = 1.0f;
	private static float TEXT_OPACITY = 1.0f;
	
	private static int BOX_LAYER = 1;
	private static float BOX_OPACITY = 1.0f;
	
	private static Font font;
	private static ComicsBoxCaption box;
	
	private static int screenWidth;
	private static int screenHeight;
	
	private static void load() {
		screenWidth = Renderer.instance.width();
		screenHeight = Renderer.instance.height();
		box = new ComicsBoxCaption();
		
		font = SpriteFontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
	}
	
	public static MissionStatisticsScreenResult process(String longLevelName, PlayStatistics playStatistics) {
		// font doubles as the loaded flag; load assigns it last, after the screen size and the
		// box.
		if (font == null) {
			load();
		}

		
		box.setContentWidth(300);
		// Seven text rows (title, blank row, five statistics) plus 20 pixels of padding above and
		// below; for example, a 10-pixel line height gives 7*10 + 40 = 110.
		box.setContentHeight(font.height(1) * 7 + 2 * 20);
		
		// The box is centered horizontally, but vertically the free space is divided by 2.6
		// instead of 2, which places the box above the middle.
		Point boxPosition = new Point((screenWidth - box.getWidth()) / 2, (screenHeight - box.getHeight()) / 2.6f);
		Point textPosition = new Point(boxPosition.x + 20, boxPosition.y + 20);
		
		box.render(boxPosition, BOX_LAYER, BOX_OPACITY);
		
		font.draw("\"" + longLevelName + "\"", textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		// Two line heights leave one blank row between the title and the statistics.
		textPosition.y += 2 * font.height(1);
		
		font.draw(Dictionary.translate("BulletsFired", playStatistics.bullets), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPosition.y += font.height(1);
		
		font.draw(Dictionary.translate("GrenadesUsed", playStatistics.grenades), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPosition.y += font.height(1);
		
		font.draw(Dictionary.translate("EnemiesKilled", playStatistics.enemies), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPosition.y += font.height(1);
	
		font.draw(Dictionary.translate("SaucersDestroyed", playStatistics.saucers), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPosition.y += font.height(1);

		font.draw(Dictionary.translate("PlayingTime", TimeFormat.format(playStatistics.time)), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPosition.y += font.height(1);

		// The hint is set again on every call because NotificationTextRenderer.update clears its
		// text after each render.
		NotificationTextRenderer.getInstance().setText(KEY_HINT);
		
		MissionStatisticsScreenResult result = MissionStatisticsScreenResult.NONE;

		// Every queued event is checked and a later event overwrites an earlier one, so the last
		// relevant event decides the result; for example, Escape followed by a mouse press yields
		// GAME.
		for (InputEvent inputEvent : Input.queue) {
			if (inputEvent.type.equals(InputEventType.KEY_PRESS)) {
				switch (inputEvent.key) {
				case 1: // escape
					result = MissionStatisticsScreenResult.PLAY_MENU;
					break;
				case 28: // enter
				case 156: // numpad enter
					result = MissionStatisticsScreenResult.GAME;
					break;
				default:
					// Any other key counts only when the printable-key filter accepts it; a key it
					// rejects leaves the result unchanged.
					if (KeyFilterPrintable.getInstance().isValidKey(inputEvent.key, inputEvent.character)) {
						result = MissionStatisticsScreenResult.GAME;
					}
					break;
				}
			}
			if (inputEvent.type.equals(InputEventType.MOUSE_PRESS)) {
				result = MissionStatisticsScreenResult.GAME;
			}
		}

		return result;
	}
}
