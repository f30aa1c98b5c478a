/*
 * Runs the menu level loaded by MenuBackgroundPreloader as a live background; the first call
 * resumes it, and each call updates the game and then the view.
 */
package com.galverio.devastro;

public class MenuBackground
{
	private static GameContext gameContext = null;
	
	public static void render()
	{
		if (gameContext == null)
		{
			gameContext = MenuBackgroundPreloader.getGameContext();
			gameContext.game.resume();	
		}
		
		Game game = gameContext.game;
		GameView gameView = gameContext.gameView;
		
		game.update();
		gameView.process();
	}
}
