/*
 * Maps each frame's save prompt result to the next application state, and draws the mouse cursor
 * on every frame whatever the result.
 */
package com.galverio.devastro.common;

public class SaveGameDialogState implements StateCallback<AppState> {

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		switch(SaveGameDialog.process(stateSwitcher)) {
		case YES:
			stateSwitcher.setState(AppState.SAVE_GAME);
			// SaveGameState leaves its screen through next() rather than by naming a state.
			stateSwitcher.setTransition(AppState.SAVE_GAME, AppState.MAIN_MENU);
			break;
		case NO:
			stateSwitcher.setState(AppState.MAIN_MENU);
			break;
		case CANCEL:
			stateSwitcher.setState(AppState.PLAY_MENU);
			break;
		case WAIT:
			break;
		}
		MouseCursor.render();
	}

	@Override
	public void enter(AppState previous) {
		// do nothing
	}

	@Override
	public void leave(AppState next) {
		// do nothing
	}

}
