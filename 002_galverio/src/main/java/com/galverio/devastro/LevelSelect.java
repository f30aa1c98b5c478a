/*
 * Level select screen state: each frame it runs the "devastro" level list, returns to the main
 * menu on cancel or starts a game on selection, then draws the cursor.
 */
package com.galverio.devastro;

/**
 * Implements the level select screen.
 * 
 */
public class LevelSelect implements StateCallback<AppState> {

	private GameHostInterface gameHost;
	
	public LevelSelect(GameHostInterface gameHost) {
		this.gameHost = gameHost;
	}
	
	@Override
	public void enter(AppState previous) {
	}

	@Override
	public void leave(AppState next) {
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		ListResult result = LevelSelector.process("devastro");
		switch (result) {
		case NONE:
			break;
		case CANCEL:
			stateSwitcher.setState(AppState.MAIN_MENU);
			break;
		case SELECT:
			// The chosen item is read from LevelSelector's static field, which the process call
			// above sets.
			gameHost.startNewGameAt(LevelSelector.selectedCampaignItem);
			break;
		}
		MouseCursor.getInstance().render();
	}
	
}
