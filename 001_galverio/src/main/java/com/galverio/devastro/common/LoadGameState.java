/*
 * Runs the load game screen as an application state, called once per frame through process.
 * Cancelling returns to the main menu, and choosing a slot loads that game and moves to the play
 * menu. Any other result keeps the screen up. Vsync is off while the state is active.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Dependency;
import com.galverio.engine.common.Display;

/**
 * Lets the user load a saved game.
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
                gameHost.loadGame(SaveGameScreen.selectedSaveSlot);
                stateSwitcher.setState(AppState.PLAY_MENU);
                break;

            default:
                break;
        }

        // The cursor is drawn after the screen on every frame, including the frame that switches
        // state.
        MouseCursor.render();
    }

    @Override
    public void enter(AppState previous) {
        // Reset list of saved games.
        gameHost.resetSaveGameSlots();
        Dependency.get(Display.class).vsync(false);
    }

    @Override
    public void leave(AppState next) {
        Dependency.get(Display.class).vsync(true);
    }
}
