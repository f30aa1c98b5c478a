/*
 * Runs the slot picker for saving with empty slots allowed, saves into the picked slot through the
 * game host and then moves on with next(); cancelling moves on without saving.
 */
package com.galverio.devastro.common;

public class SaveGameState implements StateCallback<AppState> {
	private GameHostInterface gameHost;
	
	public SaveGameState(GameHostInterface gameHost) {
		this.gameHost = gameHost;
	}
	
	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		switch(SaveGameScreen.process(stateSwitcher, gameHost.getSaveGameSlots(), true)) {
		case CANCEL:
			stateSwitcher.next();
			break;
		case SELECTED:
			gameHost.saveGame(SaveGameScreen.selectedSaveSlot);
			stateSwitcher.next();
			break;
		case WAIT:
			break;
		}
		MouseCursor.render();
	}

	@Override
	public void enter(AppState previous) {
		// fetch latest savegame slots
		gameHost.resetSaveGameSlots();
	}

	@Override
	public void leave(AppState next) {
		// do nothing
	}

}
