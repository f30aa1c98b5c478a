/*
 * Each frame, refreshes the game view and runs the statistics screen for the level. It moves to
 * campaign progress or the play menu according to the result. Any other result keeps this state
 * for the next frame.
 */
package com.galverio.devastro.common;

public class MissionStatistics implements StateCallback<AppState> {
	private GameHostInterface gameHost;

	public MissionStatistics(GameHostInterface gameHost) {
		this.gameHost = gameHost;
	}

	@Override
	public void enter(AppState previousState) {
		Notification.clear();
	}

	@Override
	public void leave(AppState nextState) {
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		gameHost.updateGameView();

		MissionStatisticsScreenResult result = MissionStatisticsScreen.process(gameHost.getLongLevelName(), gameHost.getMissionPlayStatistics());

		switch (result) {
		case GAME:
			stateSwitcher.setState(AppState.CAMPAIGN_PROGRESS);
			break;
		case PLAY_MENU:
			stateSwitcher.setState(AppState.PLAY_MENU);
			break;
		}
	}
}
