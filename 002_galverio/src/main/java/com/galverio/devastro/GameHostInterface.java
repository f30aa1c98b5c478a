/*
 * Declares what the app needs from a game host: starting, advancing and destroying games, pausing
 * and updating, mission and level details, and save-game slots.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public interface GameHostInterface {
	public void startNewGameAt(CampaignItem campaignItem);

	public void startNextLevel();

	public void destroyGame();

	public void resetSaveGame();

	public SaveGame getCurrentSaveGame();

	public Campaign getCurrentCampaign();

	public PlayStatistics getSaveGamePlayStatistics();

	public PlayStatistics getMissionPlayStatistics();

	/**
	 * GameAppState calls this when leaving the game state, and resumeGame when entering it.
	 */
	public void pauseGame();

	public void resumeGame();

	/**
	 * GameAppState calls this on every process call while the game state is in the foreground.
	 */
	public void update();

	public void updateGameView();

	public ArrayList<RecruitIdentity> getMissionObjectivesRecruits();

	public String[] getMissionObjectives();

	public String getLongLevelName();

	public boolean isLoadingLevel();

	public void resetSaveGameSlots();

	public boolean saveGameChanged();

	public void saveGame(int slot);

	public void loadGame(int slot);

	public ArrayList<SaveGame> getSaveGameSlots();
}
