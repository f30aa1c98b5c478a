package com.galverio.devastro.common;

/**
 * Connects app state switching to the game host: each process call updates the host, entering
 * resumes the game, and leaving restores the pointer cursor.
 */
public class GameAppState implements StateCallback<AppState> {

	private GameHostInterface gameHost;
	
	public GameAppState(GameHostInterface gameHost) {

		this.gameHost = gameHost;
		
	}

	public void process(StateSwitcher<AppState> appStateSwitcher) {

		gameHost.update();
		
	}
	
	public void enter(AppState previous) {

		gameHost.resumeGame();		
		
	}

	public void leave(AppState next) {

		MouseCursor.setShape(MouseCursorShape.POINTER);
		
	}
	
}
