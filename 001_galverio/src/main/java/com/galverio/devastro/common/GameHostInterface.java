/*
 * Operations the menus and game loop use on the host: start levels from campaign items, advance
 * each frame, query objectives and statistics, and manage save slots and the current save game;
 * GameHost implements it.
 */
package com.galverio.devastro.common;

import java.util.ArrayList;

public interface GameHostInterface
{

	void startNewGameAt(CampaignItem campaignItem);

	void startNextLevel();

	void destroyGame();

	void resetSaveGame();

	SaveGame getCurrentSaveGame();

	Campaign getCurrentCampaign();

	PlayStatistics getSaveGamePlayStatistics();

	PlayStatistics getMissionPlayStatistics();
	
	void pauseGame();

	void resumeGame();
	
	void update();
	
	void updateGameView();
	
	ArrayList<RecruitIdentity> getMissionObjectivesRecruits();
	
	String[] getMissionObjectives();
	
	String getLongLevelName();
	
	boolean isLoadingLevel();

	void resetSaveGameSlots();
	
	boolean saveGameChanged();

	void saveGame(int i);

	void loadGame(int slotIndex);

	ArrayList<SaveGame> getSaveGameSlots();
	
}
