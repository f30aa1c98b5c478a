package com.galverio.devastro;

// The SaveGame app state
public class SaveGameState implements StateCallback<AppState> {

	private GameHostInterface gameHost;
	
	public SaveGameState(GameHostInterface gameHost) {
		this.gameHost = gameHost; 
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		// Each frame runs the slot screen; both CANCEL and a completed save move on to the next
		// state set by the caller's transition.
		SaveGameScreenResult result = SaveGameScreen.process(this.gameHost.getSaveGameSlots(), true);
		MouseCursor mouseCursor;
		switch (result) {
		case CANCEL:
			stateSwitcher.next();
			break;
		case SELECTED:
			// Save game slot has been chosen. Now do the save.
			this.gameHost.saveGame(SaveGameScreen.selectedSaveSlot);
			stateSwitcher.next();
			break;
		default:
			break;
		}
		mouseCursor = MouseCursor.getInstance();
		mouseCursor.render();
	}

	@Override
	public void enter(AppState previousState) {
		// Slots are reset on entry so the screen shows current save data.
		this.gameHost.resetSaveGameSlots(); // force a slot refresh
	}

	@Override
	public void leave(AppState nextState) {
	}
}
