/*
 * Runs the main menu as an application state. Entering it resets the save game, and each process
 * call draws the menu, turns its result into a level start or a state switch, then draws the
 * cursor afterwards.
 */
package com.galverio.devastro.common;

public class MainMenuState implements StateCallback<AppState> {
	
	/** Interface to the running application */
	private GameHostInterface gameHost;
	
	/**
	 * Constructor
	 * @param gameHost Interface to the running application
	 */
	public MainMenuState(GameHostInterface gameHost) {
		this.gameHost = gameHost;
	}

	@Override
	public void enter(AppState from) {
		gameHost.resetSaveGame();		
	}

	@Override
	public void leave(AppState to) {
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		MainMenuResult result = MainMenu.process(stateSwitcher);
		
		switch (result) {
		case NEW_GAME:
			gameHost.startNextLevel();
			break;
			
		case LOAD_GAME:
			stateSwitcher.setState(AppState.LOAD_GAME);
			break;
			
		case CREDITS:
			stateSwitcher.setState(AppState.CREDITS);
			break;
			
		case QUIT:
			stateSwitcher.next();
			break;
			
		// WAIT lands here, so nothing changes and the menu runs again on the next call.
		default:
			break;
		}
		
		MouseCursor.render();
	}

}
