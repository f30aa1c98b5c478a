/*
 * Binds the game state to a game host: entering resumes play, each process call updates the game,
 * and leaving pauses it and restores the pointer cursor.
 */
package com.galverio.devastro;

public class GameAppState implements StateCallback<AppState> {
	private GameHostInterface gameHost;

	public GameAppState(GameHostInterface gameHost) {
		this.gameHost = gameHost;
	}
	
	public void process(StateSwitcher appStateSwitcher) {
		// while GAME state is in foreground
		gameHost.update(); // update the game
	}

	public void enter(AppState previous) {
		gameHost.resumeGame();
	}

	public void leave(AppState next) {
		gameHost.pauseGame();
		MouseCursor.getInstance().setShape(MouseCursorShape.POINTER);
	}
}
