/*
 * Plays a one-off track when a game ends as demo completed, mission completed or failed; any other
 * game state leaves the current playback alone.
 */
package com.galverio.devastro.common;

public class MusicGameStateCallback implements StateChangeCallback<GameState> {
	private Music music;
	public MusicGameStateCallback(Music music) {
		this.music = music;
	}
	public void onStateChange(GameState previous, GameState next) {
		switch (next) {
		case DEMO_COMPLETED:
			music.play(MusicTrack.DEMO_COMPLETED);
			break;
		case COMPLETED:
			music.play(MusicTrack.MISSION_COMPLETED);
			break;
		case FAILED:
			music.play(MusicTrack.MISSION_FAILED);
			break;
		default:
			break;
		}
	}
}
