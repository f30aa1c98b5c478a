/*
 * Maps each application state to background music: the menu screens share one looping track, the
 * editors and gameplay stop the music, and two other screens get their own tracks.
 */
package com.galverio.devastro;

/**
 * Plays background music depending on application state.
 */
public class MusicPlayerAppStateCallback implements StateChangeCallback<AppState> {
	private MusicPlayer musicPlayer;
	
	public MusicPlayerAppStateCallback(MusicPlayer musicPlayer) {
		this.musicPlayer = musicPlayer;
	}
	
	@Override
	public void onStateChange(AppState previous, AppState next) {
		// Moving among MAIN_MENU, PLAY_MENU and CREDITS keeps the menu theme running, because
		// MusicPlayer.play ignores a request for the track already current.
		switch (next) {
			case MAIN_MENU:
			case PLAY_MENU:
			case CREDITS:
				musicPlayer.play(MusicTrack.MENU);
				break;
			case LEVEL_EDITOR:
			case GAME:
			case SPRITE_EDITOR:
			case LEVEL_CAPTURE:
				musicPlayer.stop();
				break;
			case MISSION_OBJECTIVES:
				musicPlayer.play(MusicTrack.MISSION_OBJECTIVES);
				break;
			case CAMPAIGN_COMPLETED:
				musicPlayer.play(MusicTrack.GAME_COMPLETED);
				break;
			default:
				break;
		}
	}
}
