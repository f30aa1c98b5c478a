/*
 * App state that runs the pause menu each frame and maps its result to the next app state, drawing
 * the mouse cursor last.
 */
package com.galverio.devastro.common;

public class PlayMenuState implements StateCallback<AppState> {

    private GameHostInterface gameHost;

    public PlayMenuState(GameHostInterface gameHost) {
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
        switch ( PlayMenu.process( stateSwitcher ) ){
            case PLAY:
                stateSwitcher.setState( AppState.CAMPAIGN_PROGRESS );
                break;
            case SAVE:
                stateSwitcher.setState( AppState.SAVE_GAME );
                // Sets a transition from SAVE_GAME back to PLAY_MENU, so saving returns here.
                stateSwitcher.setTransition( AppState.SAVE_GAME, AppState.PLAY_MENU );
                break;
            case MAIN_MENU:
                // When the save game has changed, a save dialog is shown before the main menu;
                // otherwise it goes straight there.
                if ( gameHost.saveGameChanged() ){
                    stateSwitcher.setState( AppState.SAVE_GAME_DIALOG );
                } else {
                    stateSwitcher.setState(AppState.MAIN_MENU);
                }
                break;
        }

        // Runs on every frame, WAIT included, after the menu is drawn.
        MouseCursor.render();
    }

}
