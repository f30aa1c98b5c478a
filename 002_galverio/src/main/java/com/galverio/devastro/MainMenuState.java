/*
 * Main menu state: entering it resets the save game. Each frame it maps the menu's choice to a
 * state switch or a game start, then draws the cursor.
 */
package com.galverio.devastro;

/**
 * Implements the main menu engine state.
 * 
 */
public class MainMenuState implements StateCallback<AppState> {

	private GameHostInterface gameHost;
	
	public MainMenuState(GameHostInterface gameHost) {
		this.gameHost = gameHost;
	}
	
	@Override
	public void enter(AppState previous) {
		gameHost.resetSaveGame();
	}

	@Override
	public void leave(AppState next) {		
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		switch (MainMenu.process()) {
		case WAIT:
			break;
		case NEW_GAME_DEBUG:
			stateSwitcher.setState(AppState.LEVEL_SELECT);
			break;
		case NEW_GAME:
			// Starts the game through the host instead of switching state here.
			gameHost.startNextLevel();
			break;
		case LOAD_GAME:
			stateSwitcher.setState(AppState.LOAD_GAME);
			break;
		case LEVEL_EDITOR:
			stateSwitcher.setState(AppState.LEVEL_EDITOR);
			break;
		case OPTIONS:
			stateSwitcher.setState(AppState.OPTIONS);
			// Besides switching to OPTIONS, it registers a transition between OPTIONS and
			// MAIN_MENU on the switcher.
			stateSwitcher.setTransition(AppState.OPTIONS, AppState.MAIN_MENU);
			break;
		case SPRITE_EDITOR:
			stateSwitcher.setState(AppState.SPRITE_EDITOR);
			break;
		case CREDITS:
			stateSwitcher.setState(AppState.CREDITS);
			break;
		case LEVEL_CAPTURE:
			stateSwitcher.setState(AppState.LEVEL_CAPTURE);
			break;
		case QUIT:
			// QUIT advances the switcher with next() rather than naming a target state.
			stateSwitcher.next();
			break;
		}
		MouseCursor.getInstance().render();
	}

}
