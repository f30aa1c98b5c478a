/*
 * Keeps the current campaign, the save-game slots, the current save game and the live game
 * context, and runs the per-frame loop for the level being played. update advances the game unless
 * it is paused, updates its state monitor and view, and once the game leaves PLAYING acts on the
 * ending state: it records results into the save game and switches the application state.
 * loadCampaignItem builds each new game context and chooses the next screen. Many methods
 * dereference gameContext, saveGame or saveGameSlots with no null check, so resetSaveGameSlots and
 * resetSaveGame or loadGame, and then a level load, have to come before them.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Calendar;

public class GameHost implements GameHostInterface {

	/**
	 * Wait after the game leaves PLAYING before a COMPLETED, DEMO_COMPLETED or FAILED state is
	 * acted on, in the units of TimerRealtime.getTime.
	 */
	private static float GAME_COMPLETE_DELAY = 4.2f;
	/**
	 * Translated once, when the class is loaded.
	 */
	private static String GAME_SAVED = Dictionary.translate("GameSaved");

	private Campaign campaign;
	private GameContext gameContext;
	private ArrayList<SaveGame> saveGameSlots;
	private SaveGame saveGame;
	private MapSearchThread mapSearchThread;
	private StateSwitcher<AppState> appStateSwitcher;

	public GameHost(StateSwitcher<AppState> appStateSwitcher) {
		campaign = CampaignStorage.getCampaign("devastro");
		this.appStateSwitcher = appStateSwitcher;
	}

	public void resetGameView() {
		if (gameContext != null) {
			gameContext.gameView.reset();
		}
	}

	/**
	 * Statistics are printed before the context is destroyed. Nulling the field makes a repeated
	 * call, or a later resetGameView, do nothing.
	 */
	public void destroyGame() {
		if (gameContext != null) {
			gameContext.game.printStatistics();
			gameContext.destroy();
			gameContext = null;
		}
	}

	public void pauseGame() {
		gameContext.game.pause();
	}

	public void resumeGame() {
		gameContext.game.resume();
	}

	public void resetSaveGameSlots() {
		saveGameSlots = SaveGameStorage.load();
	}

	public ArrayList<SaveGame> getSaveGameSlots() {
		return saveGameSlots;
	}

	public void loadGame(int slotIndex) {
		// The slot object itself becomes the current save, so later changes to saveGame also
		// change that entry in saveGameSlots.
		saveGame = saveGameSlots.get(slotIndex);
	}
	
	public boolean saveGameChanged() {
		return saveGame.changed();
	}

	public String getLongLevelName() {
		return gameContext.longLevelName.text;
	}

	public boolean isLoadingLevel() {
		// The thread is created only by loadCampaignItem's playable branch. While it is alive, the
		// level counts as still loading.
		return mapSearchThread.isAlive();
	}

	public ArrayList<RecruitIdentity> getMissionObjectivesRecruits() {
		ArrayList<RecruitIdentity> recruitIdentities = new ArrayList<RecruitIdentity>();
		for (Actor actor : gameContext.game.getActors()) {
			if (actor instanceof Recruit) {
				recruitIdentities.add(((Recruit) actor).getIdentity());
			}
		}

		return recruitIdentities;
	}

	public String[] getMissionObjectives() {
		String[] objectives;
		
		// toString can be checked for null as well as the trigger. Each line of the win trigger's
		// text becomes one objective, so "A\nB" gives two entries.
		if (gameContext.game.getTriggerWin() != null && gameContext.game.getTriggerWin().toString() != null) {
			objectives = gameContext.game.getTriggerWin().toString().split("\n");
		} else {
			objectives = new String[] { Dictionary.translate("NONE") };
		}
		
		return objectives;
	}

	public void update() {
		if (!gameContext.game.isPaused()) {
			gameContext.game.update();
		}

		// Runs even while the game is paused, unlike game.update.
		gameContext.game.updateStateMonitor();

		updateGameView();

		if (gameContext.gameView.controlledEnabled()) {
			MouseCursor.getInstance().render();
		}

 		if (!gameContext.game.getState().equals(GameState.PLAYING)) {
			float now = TimerRealtime.getInstance().getTime();
			// For example, if the state changed at 10 and now is 14.3, then 4.3 > 4.2 and timeout
			// is true.
			boolean timeout = now - gameContext.game.getStateTime() > GAME_COMPLETE_DELAY;
			// A finished cutscene moves on at once, without the delay.
			if (gameContext.game.getState().equals(GameState.CUTSCENE_COMPLETED)) {
				timeout = true;
			}

			switch (gameContext.game.getState()) {
			case COMPLETED:
			case DEMO_COMPLETED:
			case CUTSCENE_COMPLETED:
				if (timeout) {
					if (gameContext.game.getState().equals(GameState.COMPLETED)) {
						// Only a real COMPLETED ending records progress, promotions and
						// statistics. Demo and cutscene endings skip all of it.
						saveGame.finishLevel(campaign.getName(), gameContext.levelName);
						saveGame.setLastFinishedLevel(getLongLevelName());

						// TODO: Move this code to saveGame.finishLevel
						for (Actor actor : gameContext.game.getActors()) {
							// Each recruit still alive (energy above zero) is raised one rank.
							if (actor instanceof Recruit && actor.getEnergy().get() > 0) {
								Recruit recruit = (Recruit) actor;
								recruit.getIdentity().setRank(recruit.getIdentity().getRank().next());
							}
						}

						// The mission time is stored in the statistics before they are scored and
						// added to the save.
						gameContext.playStatistics.time = gameContext.game.getTimer().getTime();
						Score.computeScore(gameContext.playStatistics);
						saveGame.addPlayStatistics(gameContext.playStatistics);
						saveGame.removeDeadRecruitIdentities();
					}

					// Checked for all three ending states, so campaign completion takes priority
					// over the demo and cutscene handling.
					if (CampaignProgress.campaignCompleted(saveGame, campaign)) {
						appStateSwitcher.setState(AppState.CAMPAIGN_COMPLETED);
					} else {
						if (gameContext.game.getState().equals(GameState.DEMO_COMPLETED)) {
							appStateSwitcher.setState(AppState.NAG_SCREEN);
							// The demo ending chains nag screen, then main menu, then quit.
							appStateSwitcher.setTransition(AppState.NAG_SCREEN, AppState.MAIN_MENU);
							appStateSwitcher.setTransition(AppState.MAIN_MENU, AppState.QUIT);
						} else {
							// If the finished item was an opening cutscene, or the next item is a
							// non-opening cutscene, the next item is loaded directly and the
							// statistics screen is skipped.
							boolean wasOpeningCutscene = gameContext.campaignItem.isCutscene
									&& gameContext.campaignItem.isOpening;
							CampaignItem next = CampaignProgress.getFollowingItem(campaign, gameContext.campaignItem);
							boolean isFollowedByCutscene = next.isCutscene && !next.isOpening;
							if (wasOpeningCutscene || isFollowedByCutscene) {
								gameContext.destroy();
								loadCampaignItem(CampaignProgress.getFollowingItem(campaign, gameContext.campaignItem));
							} else {
								gameContext.gameView.showCompleted(false);
								appStateSwitcher.setState(AppState.MISSION_STATISTICS);
							}
						}
					}
				}
				break;
			case FAILED:
				if (timeout) {
					// game over
					saveGame.removeDeadRecruitIdentities();
					appStateSwitcher.setState(AppState.PLAY_MENU);
				}
				break;
			// Cancelling does not wait for the delay.
			case CANCELLED:
				Log.debug("Cancelling game");
				appStateSwitcher.setState(AppState.PLAY_MENU);
				break;
			}
		}
	}

	public void updateGameView() {
		gameContext.gameView.process();
	}

	public PlayStatistics getSaveGamePlayStatistics() {
		return saveGame.getPlayStatistics();
	}

	public PlayStatistics getMissionPlayStatistics() {
		return gameContext.playStatistics;
	}

	public void startNewGameAt(CampaignItem campaignItem) {
		loadCampaignItem(campaignItem);
	}

	public void startNextLevel() {
		// The next opening item is chosen from the progress stored in the current save game.
		loadCampaignItem(CampaignProgress.getNextOpeningItem(saveGame, campaign, false));
	}

	public void resetSaveGame() {
		saveGame = new SaveGame();
	}

	/**
	 * The save is stamped with the current time. An index inside the list replaces that slot, and
	 * any larger index appends; for example, with 3 slots, index 5 is stored at 3. All slots are
	 * then written out.
	 */
	public void saveGame(int slotIndex) {
		Calendar time = Calendar.getInstance();
		saveGame.setTime(time);
		int slotIndexValid = slotIndex;
		if (slotIndex < saveGameSlots.size()) {
			saveGameSlots.remove(slotIndexValid);
		} else {
			slotIndexValid = saveGameSlots.size();
		}
		saveGameSlots.add(slotIndexValid, saveGame);
		SaveGameStorage.save(saveGameSlots);
		Notification.notify(GAME_SAVED, NotificationDelay.SHORT);
	}

	private void loadCampaignItem(CampaignItem campaignItem) {
		// TODO: pass which type of game view we're going to use (normal, demo,
		// etc.)
		gameContext = GameLauncher.loadCampaignItem(campaignItem, saveGame, GameViewType.NORMAL);

		// For a full-only item on an unregistered copy, the context is still built, but no
		// map-search thread or music callback is set up and the app goes to the main menu.
		if (campaignItem.isFullOnly && !Registration.registered()) {
			appStateSwitcher.setState(AppState.MAIN_MENU);
		} else {
			mapSearchThread = new MapSearchThread(gameContext.game.getMap());
			mapSearchThread.start();
			if (gameContext.campaignItem.showObjectives) {
				// The game is paused so that it does not run behind the objectives screen.
				gameContext.game.pause();
				appStateSwitcher.setState(AppState.MISSION_OBJECTIVES);
			} else {
				appStateSwitcher.setState(AppState.GAME);
			}

			gameContext.game.addStateChangeCallback(MusicPlayer.getInstance().getGameStateCallback());
		}
	}

	public Campaign getCurrentCampaign() {
		return campaign;
	}

	public SaveGame getCurrentSaveGame() {
		return saveGame;
	}

}
