/*
 * Draws the mission briefing each frame: the level name, one line per objective and the recruits
 * taking part, stacked down from a fixed point on the background. Once loading is done, any key
 * advances the app state. The background and font load on the first call.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class MissionObjectivesScreen
{
	private static String CAPTION_ANYKEY = "Press any key to start";
	private static String CAPTION_LOADING = "Loading...";
	
	private static SpriteInstance background = null;
	private static Font font;
	
	private static void load()
	{
		int screenWidth = Renderer.getScreenWidth();
		int screenHeight = Renderer.getScreenHeight();
		SpriteLoader spriteLoader = SpriteLoader.getInstance();
		Sprite sprite = spriteLoader.getSprite("mission-objectives-background");
		
		background = new SpriteInstance(sprite);
		background.setPosition(screenWidth / 2, screenHeight / 2);
		background.setLayer(1);

		font = FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
	}
	
	public static void process(
			StateSwitcher<AppState> appStateSwitcher, 
			String longLevelName, 
			String[] objectives, 
			ArrayList<RecruitIdentity> recruitIdentities,
			boolean loading)
	{
		if (background == null) load();
		
		Renderer.drawSprite(background);

		// Text starts at a fixed screen point; each entry moves it down one glyph height, and the
		// title and "With" heading move it down two.
		Point p = new Point(323, 111);

		font.drawText("\"" + longLevelName + "\"", p.x, p.y, 2);
		p.y += font.getMaxGlyphHeight() * 2;

		for (String o : objectives)
		{
			font.drawText("* " + o, p.x, p.y, 2);
			p.y += font.getMaxGlyphHeight();
		}

		p.y += font.getMaxGlyphHeight();
		
		font.drawText("With", p.x, p.y, 2);
		p.y += font.getMaxGlyphHeight() * 2;
		
		for (RecruitIdentity recruit : recruitIdentities)
		{
			font.drawText("* " + recruit.getRank().abbreviation + ". " + recruit.getName(), p.x, p.y, 2);
			p.y += font.getMaxGlyphHeight();
		}

		if (loading)
		{
			NotificationTextRenderer.getInstance().setText(CAPTION_LOADING);
		}
		else
		{
			NotificationTextRenderer.getInstance().setText(CAPTION_ANYKEY);
		}
		
    	// While loading, input is not checked, so a key press then does not advance the state.
    	if (!loading)
    	{
    		if (Anykey.process(new GuiId(background, 5)))
    		{
    			appStateSwitcher.next();
    		}
    	}
	}
}
