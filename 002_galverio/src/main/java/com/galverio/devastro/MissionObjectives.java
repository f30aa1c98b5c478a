/*
 * Shows a mission briefing screen as an application state. Enter copies the level name, objective
 * lines and recruit list from the game host, and each process call draws them over a background
 * sprite. Assets are loaded lazily on the first process call. While the host is still loading the
 * level, a loading notice replaces the key prompt and key presses are ignored.
 */
package com.galverio.devastro;

import java.util.ArrayList;

/**
 * Renders mission objectives and lets the player press a key to begin the mission.  
 *
 */
public class MissionObjectives implements StateCallback {
    private static String CAPTION_ANYKEY = Dictionary.translate("PressAnyKeyToStart");
    private static String CAPTION_LOADING = Dictionary.translate("Loading");
    private static String CAPTION_WITH = Dictionary.translate("MissionObjectivesWith");
    private static String CAPTION_BULLET = Dictionary.translate("MissionObjectivesBulletCharacter") + " ";
    private static int TEXT_LAYER = 2;
    private static float TEXT_SCALE = 1;
    private static float TEXT_OPACITY = 1;

	private GameHostInterface gameHost;
    private String longLevelName;
	private String[] objectives;
	private ArrayList<RecruitIdentity> recruitIdentities;
    private SpriteInstance background;
    private Font font;

	
	/**
	 * The background stays null until the first process call, and that null is what triggers load.
	 */
	public MissionObjectives(GameHostInterface gameHost) {
        background = null;
		this.gameHost = gameHost;
	}
	
	private void load() {
		int screenWidth = Renderer.getScreenWidth();
		int screenHeight = Renderer.getScreenHeight();
        background = new SpriteInstance(SpriteLoader.getSprite("mission-objectives-background"));
        background.setPosition(screenWidth / 2, screenHeight / 2);
        background.setLayer(1);
        font = FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
	}
	
	@Override
	public void process(StateSwitcher stateSwitcher) {
	    
	    // Enter must have run before this point, because the loops below read the arrays it fills.
	    if (background == null) 
	        load();
	    
        // Draw background
        Renderer.drawSprite(background);
        
        // Draw missions objectives
        Point position = new Point(323, 111);
        font.drawText("\"" + longLevelName + "\"", position.x, position.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
        // Text starts at the fixed pixel (323, 111), and each line moves down by the tallest glyph
        // height. The doubled steps and the extra step before the caption leave blank lines after
        // the title, after the objectives and after the caption.
        position.y += font.getMaxGlyphHeight() * 2; 
        for(String objective : objectives) {
            font.drawText(CAPTION_BULLET + objective, position.x, position.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
            position.y += font.getMaxGlyphHeight(); 
        }
        
        // Draw recruits
        position.y += font.getMaxGlyphHeight(); 
        font.drawText(CAPTION_WITH, position.x, position.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
        position.y += font.getMaxGlyphHeight() * 2; 
        for(RecruitIdentity recruitIdentity : recruitIdentities) {
            font.drawText(CAPTION_BULLET + recruitIdentity.getRank().getAbbreviation() + ". " + recruitIdentity.getName(), position.x, position.y, TEXT_LAYER, TEXT_SCALE, TEXT_OPACITY);
            position.y += font.getMaxGlyphHeight(); 
        }
        
        // Wait for key press
        boolean loading = gameHost.isLoadingLevel();
        if (loading) {
            NotificationTextRenderer.getInstance().setText(CAPTION_LOADING);
        } else {
            NotificationTextRenderer.getInstance().setText(CAPTION_ANYKEY);
        }
        // The loading check short-circuits, so the key is polled only once the level is ready, and
        // a key press then advances the state switcher.
        if (! loading && Anykey.process(new GuiId(background, 5))) {
            stateSwitcher.next();
        }
	}

	@Override
	public void enter(AppState previous) {
		longLevelName = gameHost.getLongLevelName();
		objectives = gameHost.getMissionObjectives();
		recruitIdentities = gameHost.getMissionObjectivesRecruits();
		// Clears any notification left by the previous state, since process sets its own text on
		// every frame.
		Notification.clear();
	}

	@Override
	public void leave(AppState next) {
	}

}
