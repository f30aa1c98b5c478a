/*
 * Load game screen state: each frame it runs the saved-game picker over the host's slots.
 * Cancelling returns to the main menu, and choosing a slot loads it and switches to the play menu.
 * Entering the state resets the slots first.
 */
package com.galverio.devastro;

/**
 * Engine state in which the player must select a saved game to load.
 */
public class LoadGameState implements StateCallback<AppState> {

	private GameHostInterface gameHost;
	
	public LoadGameState(GameHostInterface gameHost) {
		this.gameHost = gameHost;
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		SaveGameScreenResult result = SaveGameScreen.process(stateSwitcher, gameHost.getSaveGameSlots(), false);
		switch (result) {
		case CANCEL:
			stateSwitcher.setState(AppState.MAIN_MENU);
			break;
		case SELECTED:
			// selectedSaveSlot is the static field the SaveGameScreen.process call above leaves
			// set when it returns SELECTED.
			gameHost.loadGame(SaveGameScreen.selectedSaveSlot);
			stateSwitcher.setState(AppState.PLAY_MENU);
			break;
		default:
			break;
		}
		MouseCursor.getInstance().render();
	}

	@Override
	public void enter(AppState previous) {
		// Runs on each entry, so the picker starts from freshly reset slot data.
		gameHost.resetSaveGameSlots();
	}

	@Override
	public void leave(AppState next) {		
	}

}
