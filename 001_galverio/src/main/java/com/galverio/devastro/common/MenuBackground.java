/*
 * On the first render, fetches the preloaded context and resumes its game. Every call then updates
 * and draws that game.
 */
package com.galverio.devastro.common;

public class MenuBackground {
	private static GameContext gameContext = null;

	public static void render() {
		if (gameContext == null) {
			gameContext = PreloadMenuBackground.getGameContext();

			gameContext.game.resume();
		}

		gameContext.game.update(gameContext);
		gameContext.gameView.process();
	}
}
