/*
 * A preloader with a single task, which loads the "menu" level as a demo game, pauses it, and
 * keeps the resulting context in a static field.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Loadable;
import com.galverio.engine.common.Preloadable;

import java.util.ArrayList;
import java.util.Collection;

/** 
 * Basic preloader for menu
 * 
 */
public class PreloadMenuBackground implements Preloadable {

	protected static GameContext gameContext;
	
	@Override
	public Collection<Loadable> getLoadableItems() {
		ArrayList<Loadable> result = new ArrayList<Loadable>();
		result.add(new Loadable() {
			@Override
			public void load() {
				CampaignItem campaignItem = new CampaignItem();
				campaignItem.levelName = "menu";
				gameContext = GameLauncher.loadCampaignItem(campaignItem, null, GameViewType.DEMO);
				gameContext.game.pause();
			}
		});

		return result;
	}

	/**
	 * Returns null until the load task has run, and holds the last loaded context after that.
	 */
	public static GameContext getGameContext() {
		return gameContext;
	}

}
