/*
 * Loads the "menu" campaign level with a demo view as a one-step preload and keeps it paused until
 * MenuBackground fetches its context and resumes it.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;

public class MenuBackgroundPreloader implements Preloader
{
	private static MenuBackgroundPreloader instance = null;
	private static GameContext gameContext;
	
	public static MenuBackgroundPreloader getInstance()
	{
		if (instance == null) instance = new MenuBackgroundPreloader();
		return instance;
	}
	
	@Override
	public void preload(PreloadContext preloadContext, int offset, int count)
	{
		// Only the range with offset 0 and count 1 loads the level; any other range just logs and
		// leaves the context unchanged.
		if (offset == 0 && count == 1)
		{
			CampaignItem menuBackgroundItem = new CampaignItem();
			menuBackgroundItem.levelName = "menu";
			gameContext = GameLauncher.loadCampaignItem(menuBackgroundItem, null, GameViewType.DEMO);
			gameContext.game.pause();
		}
		else
		{
			Logger.getRootLogger().debug("Invalid preload range for MenuBackground");
		}
	}

	@Override
	public PreloadContext preloadInitialize()
	{
		// A single resource entry; preload accepts only offset 0 and count 1.
		String[] resources = new String[1];
		resources[0] = "anything";
		
		return new PreloadContext(resources, "MenuBackground");
	}
	
	public static GameContext getGameContext() { return gameContext; }
}
