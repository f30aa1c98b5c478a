/*
 * Game-loop state that shows the level's mission statistics over a refreshed game view on each
 * call, then switches to campaign progress or the play menu based on the screen's result.
 */
package com.galverio.devastro;

public class MissionStatistics implements StateCallback<AppState> {
	private GameHostInterface gameHost;
	
	public MissionStatistics(GameHostInterface gameHost) {
		this.gameHost = gameHost;
	}
	
	@Override
	public void enter(AppState previous) {
		Notification.clear();
	}
	@Override
	public void leave(AppState next) {
	}

	@Override
	public void process(StateSwitcher<AppState> stateSwitcher) {
		gameHost.updateGameView();
		MissionStatisticsScreenResult result = MissionStatisticsScreen.process(
				gameHost.getLongLevelName(),
				gameHost.getMissionPlayStatistics()); 
		// Any other result leaves the state unchanged, so the screen is processed again on the
		// next call.
		switch (result) {
		case GAME:
			stateSwitcher.setState(AppState.CAMPAIGN_PROGRESS);
			break;
		case PLAY_MENU:
			stateSwitcher.setState(AppState.PLAY_MENU);
			break;
		default:
			break;
		}
	}
}
