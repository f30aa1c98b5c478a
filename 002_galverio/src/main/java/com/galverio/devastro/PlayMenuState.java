/*
 * Each process call asks PlayMenu for the chosen entry and switches the app state to match, then
 * draws the cursor. The options and save screens also get a transition registered back to the play
 * menu. Main menu goes through the save dialog when gameHost.saveGameChanged() is true.
 */
package com.galverio.devastro;

public class PlayMenuState implements StateCallback<AppState> {
  private GameHostInterface gameHost;

  public PlayMenuState(GameHostInterface gameHost) {
    this.gameHost = gameHost;
  }

  @Override
  public void enter(AppState previousState) {
  }

  @Override
  public void leave(AppState nextState) {
  }

  @Override
  public void process(StateSwitcher<AppState> stateSwitcher) {
    switch (PlayMenu.process()) {
      case PLAY:
        stateSwitcher.setState(AppState.CAMPAIGN_PROGRESS);
        break;

      case OPTIONS:
        stateSwitcher.setState(AppState.OPTIONS);
        stateSwitcher.setTransition(AppState.OPTIONS, AppState.PLAY_MENU);
        break;

      case SAVE:
        stateSwitcher.setState(AppState.SAVE_GAME);
        stateSwitcher.setTransition(AppState.SAVE_GAME, AppState.PLAY_MENU);
        break;

      case MAIN_MENU:
        if (gameHost.saveGameChanged()) {
          stateSwitcher.setState(AppState.SAVE_GAME_DIALOG);
        } else {
          stateSwitcher.setState(AppState.MAIN_MENU);
        }
        break;
    }

    // The switch has no default, so this runs on every pass, even when no entry was chosen.
    MouseCursor.getInstance().render();
  }

}
