package com.galverio.devastro.common;

/**
 * Bundles the shared references of one level for the actors that use it.
 */
public class GameContext {

	public String levelName;
	public MultilanguageString longLevelName;
	public Game game;
	public GameView gameView;
	public CampaignItem campaignItem;
	public SharedInventory sharedInventory;
	public PlayStatistics playStatistics;
	
	public GameContext() {

		longLevelName = new MultilanguageString();
		
	}
	
	/**
	 * Passes itself as the sound owner key to game.destroy; a second call fails, because game is
	 * then null.
	 */
	public void destroy() {

		game.destroy(this);
		game = null;
		gameView.reset();
		gameView = null;
		
	}
	
}
