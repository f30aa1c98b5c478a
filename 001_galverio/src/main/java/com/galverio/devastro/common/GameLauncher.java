/*
 * Builds a ready-to-play GameContext from a campaign item. It creates the game and its view, loads
 * the level into the context, and places recruits from the save game. It adds a cutscene actor
 * when the item is a cutscene, then initializes the game and sets it to PLAYING. GameHost's
 * loadCampaignItem uses it to start each level.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;

import java.util.ArrayList;
import java.util.List;

public class GameLauncher
{
	
	public static GameContext loadCampaignItem(CampaignItem campaignItem, SaveGame saveGame, GameViewType gameViewType)
	{
		Game game = new Game();
		GuiId gameViewId = new GuiId(campaignItem, 1);
		SharedInventory sharedInventory = new SharedInventory();
		GameView gameView = null;
		String longLevelName;
		switch (gameViewType)
		{
		case NORMAL:
			// A normal view needs the parsed level file for its long name and zoom, while the demo
			// view needs neither.
			LevelParserElementLevel levelElement = LevelParser.parse(LevelLoader.getLevelFilename(campaignItem.levelName));
			longLevelName = levelElement.longName.text;
			gameView = new GameViewNormal(gameViewId, game, sharedInventory, longLevelName, levelElement.zoom);
			break;
		case DEMO:
			gameView = new GameViewDemo(game);
			break;
		// An unknown type is only logged and leaves gameView null.
		default: Log.error("Unknown GameViewType " + gameViewType);
		}
		
		if (gameViewType.equals(GameViewType.NORMAL)) Gui.makeHot(gameViewId);
		
		GameContext gameContext = new GameContext();
		gameContext.game = game;
		gameContext.levelName = campaignItem.levelName;
		gameContext.gameView = gameView;
		gameContext.campaignItem = campaignItem;
		gameContext.sharedInventory = sharedInventory;
		gameContext.playStatistics = new PlayStatistics();
		
		// A failed load is only logged; the method goes on and still returns the context.
		if (!LevelLoader.loadLevel(gameContext, campaignItem.levelName))
		{
			Log.error("Cannot load level. GameContext is now in undefined state!");
		}
		
		// Recruits are placed only when a save game is given.
		if (saveGame != null)
		{
			spawnRecruits(saveGame, game, gameContext);
		}
		Log.debug(campaignItem.toString());
		if (campaignItem.isCutscene)
		{
			Log.debug("Inserting cutscene " + campaignItem.cutsceneName);
			Cutscene cutscene = CutsceneLoader.getCutscene(campaignItem.cutsceneName);
			// The actor is created but not kept here; it receives the context in its constructor.
			new CutscenePlaybackActor(gameContext, cutscene);
		}
		game.setDialogDirector(new DialogDirector(gameContext));
		// Initialization runs after all actors and the dialog director are in place. The timer is
		// then reset so that GameHost measures play time from this point.
		game.initialize();
		game.getTimer().reset();
		game.setState(GameState.PLAYING);
		return gameContext;
	}
	
	private static void spawnRecruits(SaveGame saveGame,
			Game game,
			GameContext gameContext)
	{
		ArrayList<PlayerStartMark> playerStartMarks = game.getPlayerStartMarks();
		// The save game is asked for one identity per player start mark. Mark i receives identity
		// i, placed at the mark's body position with its recruit id and uniform flag.
		List<RecruitIdentity> recruitIdentities = saveGame.getRecruitIdentities(playerStartMarks.size());
		for (int i = 0; i < playerStartMarks.size(); ++i)
		{
			int id = playerStartMarks.get(i).getRecruitId();
			boolean useBlueUniform = playerStartMarks.get(i).useBlueUniform();
			Point position = playerStartMarks.get(i).getBody().getPosition();
			Log.debug("Using rank: " + recruitIdentities.get(i).getRank().ordinal());
			new Recruit(gameContext,
					position,
					id,
					recruitIdentities.get(i),
					useBlueUniform);
		}
	}
	
}
