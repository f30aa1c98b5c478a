package com.galverio.devastro;

// The SaveGameDialog app state
public class SaveGameDialogState implements StateCallback<AppState> {

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		SaveGameDialogResult result = SaveGameDialog.process(stateSwitcher);
		MouseCursor mouseCursor;
		switch (result) {
		case YES:
			// Proceed to save the game, then continue to main menu
			stateSwitcher.setState(AppState.SAVE_GAME);
			// After SAVE_GAME finishes, its next() goes on to the main menu.
			stateSwitcher.setTransition(AppState.SAVE_GAME, AppState.MAIN_MENU);
			break;
		case NO:
			// Skip to the main menu
			stateSwitcher.setState(AppState.MAIN_MENU);
			break;
		case CANCEL:
			// Return to the play menu
			stateSwitcher.setState(AppState.PLAY_MENU);
			break;
		default:
			break;
		}
		mouseCursor = MouseCursor.getInstance();
		mouseCursor.render();
	}

	@Override
	public void enter(AppState previousState) {
	}

	@Override
	public void leave(AppState nextState) {
	}
}
