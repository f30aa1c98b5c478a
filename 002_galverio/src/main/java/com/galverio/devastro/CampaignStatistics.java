/*
 * Draws a statistics screen: a caption box near the screen centre that lists the save game's
 * overall play statistics, with a key hint below. When Anykey reports a key, it tells the state
 * switcher to move on. enter creates the font, the box and the cached screen size only while the
 * font is still null, so process relies on enter having run first. process recomputes the layout
 * and redraws every line on each call.
 */
package com.galverio.devastro;

public class CampaignStatistics implements StateCallback<AppState> {

  private static String KEY_HINT = Dictionary.translate("PressAnyKeyToContinue");  

  private static int TEXT_LAYER = Layer.CAPTION_TEXT.value;
  private static float TEXT_SCALE = 1.0f;
  private static float TEXT_OPACITY = 1.0f;
  
  private static int BOX_LAYER = 1;
  private static float BOX_OPACITY = 1.0f;
  
  private Font font;
  private ComicsBoxCaption box;
  private int screenWidth;
  private int screenHeight;

  private GameHostInterface gameHost;
  
  public CampaignStatistics(GameHostInterface gameHost) {    
    this.gameHost = gameHost;
  }
  
  private void load() {
    screenWidth = Renderer.getScreenWidth();
    screenHeight = Renderer.getScreenHeight();
    this.box = new ComicsBoxCaption();
    this.font = FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
  }
  
  public void process(StateSwitcher stateSwitcher) {    
    PlayStatistics playStatistics = gameHost.getSaveGamePlayStatistics();
    
    box.setContentWidth(300.0f);
    // The height is seven glyph heights plus 40, and the 40 matches the 20-unit inset applied to
    // the text on each side; with a glyph height of 16 the content height is 152.
    box.setContentHeight(font.getMaxGlyphHeight() * 7.0f + 40.0f);
    // Horizontally the box is centred, but the vertical gap is divided by 2.6, which lifts it
    // above centre: a 600-high screen with a 200-high box gives y ≈ 153.8 rather than 200.
    Point boxPosition = new Point((screenWidth - box.getWidth()) / 2.0f, (screenHeight - box.getHeight()) / 2.6f);
    Point textPosition = new Point(boxPosition.x + 20.0f, boxPosition.y + 20.0f);
    
    box.render(boxPosition, BOX_LAYER, BOX_OPACITY);
    
    font.drawText(Dictionary.translate("OverallStatistics"), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
    // The title advances two glyph heights, leaving one blank row before the six statistic lines.
    textPosition.y += font.getMaxGlyphHeight() * 2.0f;    
    
    font.drawText(Dictionary.translate("BulletsFired", playStatistics.bullets), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
    textPosition.y += font.getMaxGlyphHeight();
    font.drawText(Dictionary.translate("GrenadesUsed", playStatistics.grenades), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
    textPosition.y += font.getMaxGlyphHeight();
    font.drawText(Dictionary.translate("EnemiesKilled", playStatistics.enemies), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
    textPosition.y += font.getMaxGlyphHeight();
    font.drawText(Dictionary.translate("SaucersDestroyed", playStatistics.saucers), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
    textPosition.y += font.getMaxGlyphHeight();    
    font.drawText(Dictionary.translate("PlayingTime", TimeFormat.format(playStatistics.time)), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
    textPosition.y += font.getMaxGlyphHeight();
    font.drawText(Dictionary.translate("Score", playStatistics.score), textPosition.x, textPosition.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
    textPosition.y += font.getMaxGlyphHeight();
    
    // The hint text is set again on every call, not just on entering the state.
    NotificationTextRenderer.getInstance().setText(KEY_HINT);
    // Only when this returns true does the state switcher advance, so the screen stays up until
    // then.
    if (Anykey.process(new GuiId(font, 0))) {
      stateSwitcher.next();
    }
    
  }

  public void enter(AppState previous) {
    // A null font means load has not run yet, so the screen size is read once and kept for later
    // entries.
    if (font == null) {
      load();
    }
  }

  public void leave(AppState next) {    
  }
}
