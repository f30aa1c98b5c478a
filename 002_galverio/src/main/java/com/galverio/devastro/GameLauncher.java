/*
 * Builds a ready-to-play GameContext from a campaign item. It creates a Game and the view chosen
 * by the view type, then fills the context and loads the level into it. Next it spawns recruits
 * from an optional save, attaches cutscene playback if the item asks for it, and installs a dialog
 * director. Only then does it reset the timer and switch to PLAYING. The view is built before the
 * level loads, and recruits are spawned after loading, because they read the game's player start
 * marks.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class GameLauncher
{
	public static GameContext loadCampaignItem(final CampaignItem campaignItem, final SaveGame saveGame, final GameViewType gameViewType)
	{
		Game game = new Game();

		GuiId gameViewId = new GuiId(campaignItem, 1);
		SharedInventory sharedInventory = new SharedInventory();

		GameView gameView;

		switch (gameViewType)
		{
			case NORMAL:
				// The level file is parsed only to get its display name. If parsing returns null,
				// the short name in brackets is used instead, so level "x" shows as "[x]".
				LevelParserElementLevel levelElement = LevelParser.parse(LevelFiles.getLevelFilename(campaignItem.levelName));
				String longLevelName;
				if (levelElement != null)
				{
					longLevelName = levelElement.longName;
				}
				else
				{
					longLevelName = "[" + campaignItem.levelName + "]";
				}
				gameView = new GameViewNormal(gameViewId, game, sharedInventory, longLevelName);
				break;
			case DEMO:
				gameView = new GameViewDemo(game);
				break;
			case CAPTURE:
				gameView = new GameViewCapture(game);
				break;
			default:
				Logger.getRootLogger().error("Unknown GameViewType " + gameViewType);
				// An unknown type leaves the view null, and that null is still stored in the
				// context below.
				gameView = null;
				break;
		}
		if (gameViewType.equals(GameViewType.NORMAL))
		{
			Gui.makeHot(gameViewId);
		}

		GameContext gameContext = new GameContext();
		gameContext.game = game;
		gameContext.levelName = campaignItem.levelName;
		gameContext.gameView = gameView;
		gameContext.campaignItem = campaignItem;
		gameContext.sharedInventory = sharedInventory;
		gameContext.playStatistics = new PlayStatistics();

		// A failed load is only logged; the method carries on and still returns the context.
		if (!LevelLoader.loadLevel(gameContext, campaignItem.levelName))
		{
			Logger.getRootLogger().error("Cannot load level. GameContext is now in undefined state!");
		}

		// Without a save game no recruits are spawned.
		if (saveGame != null)
		{
			spawnRecruits(saveGame, game, gameContext);
		}

		Logger.getRootLogger().debug(campaignItem.toString());

		if (campaignItem.isCutscene)
		{
			Logger.getRootLogger().debug("Inserting cutscene " + campaignItem.cutsceneName);
			Cutscene cutscene = CutsceneLoader.getCutscene(campaignItem.cutsceneName);
			new CutscenePlaybackActor(gameContext, cutscene);
		}

		game.setDialogDirector(new DialogDirector(gameContext));

		//
		// Start playing
		//
		game.initialize();
		// The clock restarts at time 0 with scale 1 just before the state becomes PLAYING.
		game.getTimer().reset();
		game.setState(GameState.PLAYING);

		return gameContext;
	}

	/**
	 * Spawns one recruit per start mark, using identity i from the save for mark i. The save is
	 * asked for as many identities as there are marks, and get(i) throws if it returns fewer.
	 */
	private static void spawnRecruits(final SaveGame saveGame, final Game game, final GameContext gameContext)
	{
		ArrayList<PlayerStartMark> playerStartMarks = game.getPlayerStartMarks();
		List<RecruitIdentity> recruitIdentities = saveGame.getRecruitIdentities(playerStartMarks.size());

		for (int i = 0; i < playerStartMarks.size(); ++i)
		{
			int id = playerStartMarks.get(i).getRecruitId();
            boolean useBlueUniform = playerStartMarks.get(i).useBlueUniform();
			Point position = playerStartMarks.get(i).getBody().getPosition();
			Logger.getRootLogger().debug("Using rank: " + recruitIdentities.get(i).getRank().ordinal());
			new Recruit(gameContext, position, id, recruitIdentities.get(i), useBlueUniform);
		}
	}
}
