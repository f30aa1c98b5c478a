/*
 * Shows the save game's overall play statistics in a caption box centred horizontally, with a hint
 * to press any key. enter() loads the font and box on first use. process() then redraws them every
 * frame from gameHost.getSaveGamePlayStatistics() and calls switcher.next() on any key or click.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Anykey;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Point;

/**
 * Shows the overall play statistics of the save game.
 */
public class CampaignStatistics implements StateCallback<AppState> {
	/**
	 * Translated once, when the class is initialised, rather than per frame.
	 */
	private static String KEY_HINT = Dictionary.translate("PressAnyKeyToContinue");
	private static int TEXT_LAYER = Layer.CAPTION_TEXT.value;
	private static float TEXT_SCALE = 1;
	private static float TEXT_OPACITY = 1;
	private static int BOX_LAYER = 1;
	private static float BOX_OPACITY = 1;
	
	private Font font;
	private ComicsBoxCaption box;
	private int screenWidth;
	private int screenHeight;
	private GameHostInterface gameHost;
	
	public CampaignStatistics(GameHostInterface _gameHost) {
		gameHost = _gameHost;
	}
	
	private void load() {
		screenWidth = Renderer.instance.width();
		screenHeight = Renderer.instance.height();
		box = new ComicsBoxCaption();
		font = SpriteFontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
	}

	@Override
	public void process(StateSwitcher<AppState> switcher) {
		PlayStatistics stats = gameHost.getSaveGamePlayStatistics();
		box.setContentWidth(300);
		// The height allows seven font lines plus 40 of padding.
		box.setContentHeight(font.height(1) * 7 + 40);
		Point boxPosition = new Point((screenWidth - box.getWidth()) / 2f,
				(screenHeight - box.getHeight()) / 2.6f);
		// Text starts 20 in from the box's top-left corner.
		Point textPos = new Point(boxPosition.x + 20, boxPosition.y + 20);
		box.render(boxPosition, BOX_LAYER, BOX_OPACITY);
		font.draw(Dictionary.translate("OverallStatistics"), textPos.x, textPos.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		// Moving down two lines leaves a blank line between the title and the statistic rows.
		textPos.y += font.height(1) * 2;
		font.draw(Dictionary.translate("BulletsFired", stats.bullets), textPos.x, textPos.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPos.y += font.height(1);
		font.draw(Dictionary.translate("GrenadesUsed", stats.grenades), textPos.x, textPos.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPos.y += font.height(1);
		font.draw(Dictionary.translate("EnemiesKilled", stats.enemies), textPos.x, textPos.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPos.y += font.height(1);
		font.draw(Dictionary.translate("SaucersDestroyed", stats.saucers), textPos.x, textPos.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPos.y += font.height(1);
		// The playing time goes through TimeFormat before translation.
		font.draw(Dictionary.translate("PlayingTime", TimeFormat.format(stats.time)), textPos.x, textPos.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPos.y += font.height(1);
		font.draw(Dictionary.translate("Score", stats.score), textPos.x, textPos.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY, 0);
		textPos.y += font.height(1);
		// The hint is set again each frame while the screen is shown.
		NotificationTextRenderer.getInstance().setText(KEY_HINT);
		if (Anykey.any() || Anykey.click())
			switcher.next();
	}
	
	@Override
	public void enter(AppState previousState) {
		// A null font doubles as the not-loaded flag, so screen size and box are fetched only on
		// the first entry.
		if (font == null) load();
	}
	
	@Override
	public void leave(AppState newState) {
	}

}
