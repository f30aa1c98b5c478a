/*
 * Runs one campaign for the app: it loads campaign items into a GameContext through GameLauncher,
 * ticks the game each frame through update, and moves the app between menu states once the game
 * leaves PLAYING. The current save game and the list of save slots are shared state across calls.
 * resetSaveGameSlots has to run before loadGame or saveGame. A level has to be loaded before
 * pauseGame, update, getLongLevelName or isLoadingLevel, because they read gameContext and
 * mapSearchThread directly. Finishing a level writes progress, ranks and statistics into the
 * current save game.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Realtime;

import java.util.ArrayList;
import java.util.Calendar;

public class GameHost implements GameHostInterface
{
	private GameContext gameContext;
	private StateSwitcher<AppState> appStateSwitcher;
	private ArrayList<SaveGame> saveGameSlots;
	private SaveGame saveGame;
	private MapSearchThread mapSearchThread;
	/**
	 * How long a finished or failed game stays on screen before the app changes state, compared
	 * against a difference of Realtime.now values.
	 */
	private static float GAME_COMPLETE_DELAY = 4.2f;
	/**
	 * Translated once, when the class is loaded.
	 */
	private static String GAME_SAVED = Dictionary.translate("GameSaved");
	/**
	 * The host plays the campaign fetched under this key, and getCurrentCampaign returns it.
	 */
	private Campaign campaign = CampaignStorage.getCampaign("devastro");
	
	public GameHost(StateSwitcher<AppState> appStateSwitcher)
	{
		this.appStateSwitcher = appStateSwitcher;
	}
	
	public void resetGameView()
	{
		if (gameContext != null)
		{
			gameContext.gameView.reset();
		}
	}
	
	/**
	 * Prints the game's statistics before tearing the context down. Once gameContext is null, a
	 * second call does nothing.
	 */
	public void destroyGame()
	{
		if (gameContext != null)
		{
			gameContext.game.printStatistics();
			gameContext.destroy();
			gameContext = null;
		}
	}
	
	public void pauseGame()
	{
		gameContext.game.pause();
	}
	
	public void resumeGame()
	{
		gameContext.game.resume();
	}
	
	public void resetSaveGameSlots()
	{
		saveGameSlots = SaveGameStorage.load();
	}
	
	@Override
	public ArrayList<SaveGame> getSaveGameSlots()
	{
		return saveGameSlots;
	}
	
	/**
	 * Keeps a reference to the slot's save game, so later changes go into that list entry. The
	 * list must already have been filled by resetSaveGameSlots.
	 */
	public void loadGame(int slotIndex)
	{
		saveGame = saveGameSlots.get(slotIndex);
	}
	
	public boolean saveGameChanged()
	{
		return saveGame.changed();
	}
	
	@Override
	public String getLongLevelName()
	{
		return gameContext.longLevelName.text;
	}
	
	@Override
	public boolean isLoadingLevel()
	{
		// True while the map search thread started for the current level is still running, and
		// update holds the game still until then.
		return mapSearchThread.isAlive();
	}
	
	@Override
	public ArrayList<RecruitIdentity> getMissionObjectivesRecruits()
	{
		// Collects the identity of every Recruit among the game's actors, in actor order.
		ArrayList<RecruitIdentity> recruitIdentities = new ArrayList<RecruitIdentity>();
		for (Actor actor: gameContext.game.getActors())
		{
			if (actor instanceof Recruit)
			{
				recruitIdentities.add(((Recruit)actor).getIdentity());
			}
		}
		return recruitIdentities;
	}
	@Override
	public String[] getMissionObjectives()
	{
		String[] objectives = null;
		// Each line of the win trigger's text becomes one objective. Without a trigger or its
		// text, a single translated NONE entry is returned.
		if (gameContext.game.getTriggerWin() != null && gameContext.game.getTriggerWin().toString() != null)
		{
			objectives = gameContext.game.getTriggerWin().toString().split("\n");
		}
		else
		{
			objectives = new String[] {Dictionary.translate("NONE")};
		}
		return objectives;
	}
	
	public void update()
	{
		// Items without objectives come here at once: the game waits until the map search is built.
		if (!gameContext.game.isPaused() && !isLoadingLevel())
		{
			gameContext.game.update(gameContext);
		}
		// Called every frame, paused or loading or not, unlike game.update above.
		gameContext.game.updateStateMonitor();
		
		updateGameView();
		
		// The cursor is drawn only when the view accepts player control.
		if (gameContext.gameView.controlledEnabled())
		{
			MouseCursor.render();
		}
		
		if (!gameContext.game.getState().equals(GameState.PLAYING))
		{
			float now = Realtime.instance.now();
			// Example: a state entered at 10.0 with now at 14.5 gives 4.5 > 4.2, so the delay is
			// over, while at 14.0 it is not. CUTSCENE_COMPLETED skips the wait entirely.
			boolean timeout = (now - gameContext.game.getStateTime()) > GAME_COMPLETE_DELAY;
			if (gameContext.game.getState().equals(GameState.CUTSCENE_COMPLETED)) timeout = true;
			
			switch (gameContext.game.getState())
			{
			// Cancelling leaves at once, with no delay and no change to the save game.
			case CANCELLED:
				Log.debug("Cancelling game");
				appStateSwitcher.setState(AppState.PLAY_MENU);
				break;
			case FAILED:
				if (!timeout) break;
				// After a failure, only the dead recruits are dropped from the save game.
				saveGame.removeDeadRecruitIdentities();
				appStateSwitcher.setState(AppState.PLAY_MENU);
				break;
			case COMPLETED:
			case DEMO_COMPLETED:
			case CUTSCENE_COMPLETED:
				if (!timeout) break;
				
				// Only a real level completion records progress, while demo and cutscene endings
				// go straight to choosing the next app state.
				if (gameContext.game.getState().equals(GameState.COMPLETED))
				{
					saveGame.finishLevel(campaign.getName(), gameContext.levelName);
					saveGame.setLastFinishedLevel(getLongLevelName());
					for (Actor actor: gameContext.game.getActors())
					{
						if (actor instanceof Recruit == false) continue;
						
						// Recruits with no energy left get no promotion, and each survivor moves
						// up one rank.
						if (!(actor.getEnergy().get() > 0)) continue;
						
						Recruit recruit = (Recruit)actor;
						recruit.getIdentity().setRank(recruit.getIdentity().getRank().next());
					}
					
					// The play time comes from the game timer, which GameLauncher reset at launch.
					// It must be set before the score is computed from these statistics.
					gameContext.playStatistics.time = gameContext.game.getTimer().now();
					Score.computeScore(gameContext.playStatistics);
					saveGame.addPlayStatistics(gameContext.playStatistics);
					saveGame.removeDeadRecruitIdentities();
				}
				
				// The campaign's end is checked first, so finishing the last item leads to
				// CAMPAIGN_COMPLETED even for a demo or cutscene ending.
				if (CampaignProgress.campaignCompleted(saveGame, campaign))
				{
					appStateSwitcher.setState(AppState.CAMPAIGN_COMPLETED);
				}
				else if (gameContext.game.getState().equals(GameState.DEMO_COMPLETED))
				{
					appStateSwitcher.setState(AppState.MAIN_MENU);
				}
				else
				{
					// After an opening cutscene, or before a cutscene that is not an opening, the
					// next item loads directly with no statistics screen in between. Otherwise
					// showCompleted(false) is called and the statistics state follows.
					boolean wasOpeningCutscene = gameContext.campaignItem.isCutscene && gameContext.campaignItem.isOpening;
					CampaignItem next = CampaignProgress.getFollowingItem(campaign, gameContext.campaignItem);
					boolean isFollowedByCutscene = next.isCutscene && !next.isOpening;
					if (wasOpeningCutscene || isFollowedByCutscene)
					{
						gameContext.destroy();
						loadCampaignItem(CampaignProgress.getFollowingItem(campaign, gameContext.campaignItem));
					}
					else
					{
						gameContext.gameView.showCompleted(false);
						appStateSwitcher.setState(AppState.MISSION_STATISTICS);
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	public void updateGameView()
	{
		gameContext.gameView.process();
	}
	
	
	
	@Override
	public PlayStatistics getSaveGamePlayStatistics()
	{
		return saveGame.getPlayStatistics();
	}
	
	@Override
	public PlayStatistics getMissionPlayStatistics()
	{
		return gameContext.playStatistics;
	}
	
	@Override
	public void startNewGameAt(CampaignItem campaignItem)
	{
		loadCampaignItem(campaignItem);
	}
	
	@Override
	public void startNextLevel()
	{
		// Continues from the save game's next opening item in this campaign.
		loadCampaignItem(CampaignProgress.getNextOpeningItem(saveGame, campaign, false));
	}
	
	public void resetSaveGame()
	{
		saveGame = new SaveGame();
	}
	
	@Override
	public void saveGame(int slotIndex)
	{
		Calendar time = Calendar.getInstance();
		saveGame.setTime(time);
		// An index inside the list replaces that slot, and any larger index appends. Example: with
		// 3 slots, index 1 overwrites slot 1 and index 7 adds the save as slot 3. The whole list
		// is then written and a short notice shown.
		int slotIndexValid = slotIndex;
		if (slotIndex < saveGameSlots.size())
		{
			saveGameSlots.remove(slotIndexValid);
		}
		else
		{
			slotIndexValid = saveGameSlots.size();
		}
		saveGameSlots.add(slotIndexValid, saveGame);
		SaveGameStorage.save(saveGameSlots);
		Notification.notify(GAME_SAVED, NotificationDelay.SHORT);
	}
	
	private void loadCampaignItem(CampaignItem campaignItem)
	{
		// Replaces gameContext with a fresh one. A map search thread is then started over its map,
		// and isLoadingLevel reports on that thread.
		gameContext = GameLauncher.loadCampaignItem(campaignItem, saveGame, GameViewType.NORMAL);
		boolean registered = true;
		if (campaignItem.isFullOnly && !registered)
		{
			appStateSwitcher.setState(AppState.MAIN_MENU);
		}
		else
		{
			mapSearchThread = new MapSearchThread(gameContext.game.getMap());
			mapSearchThread.start();
			
			// Items with objectives start paused behind the objectives screen, and the rest go
			// straight to the GAME state.
			if (gameContext.campaignItem.showObjectives)
			{
				gameContext.game.pause();
				appStateSwitcher.setState(AppState.MISSION_OBJECTIVES);
			}
			else
			{
				appStateSwitcher.setState(AppState.GAME);
			}
			// Registers the music callback on the new game's state changes.
			gameContext.game.addStateChangeCallback(Music.getInstance().getGameStateCallback());
		}
	}

	@Override
	public Campaign getCurrentCampaign()
	{
		return campaign;
	}

	@Override
	public SaveGame getCurrentSaveGame()
	{
		return saveGame;
	}
	
}
