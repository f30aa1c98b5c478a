/*
 * Maps app state changes to music: the three menu-type states share the menu track, objectives and
 * campaign completion get their own tracks, entering the game stops music, and any other state
 * leaves playback as it is.
 */
package com.galverio.devastro.common;

public class MusicAppStateCallback implements StateChangeCallback<AppState> {
	private Music music;
	public MusicAppStateCallback(Music music) {
		this.music = music;
	}
	public void onStateChange(AppState previous, AppState next) {
		switch (next) {
		case MAIN_MENU:
		case PLAY_MENU:
		case CREDITS:
			music.play(MusicTrack.MENU);
			break;
		case MISSION_OBJECTIVES:
			music.play(MusicTrack.MISSION_OBJECTIVES);
			break;
		case CAMPAIGN_COMPLETED:
			music.play(MusicTrack.GAME_COMPLETED);
			break;
		case GAME:
			music.stop();
			break;
		default:
			break;
		}
	}
}
