/*
 * Lazily created singleton that plays tracks through the engine music player and remembers the
 * current track. It hands out two callbacks that turn game and app state changes into play or stop
 * calls.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.MusicPlayer;

public class Music {
	private static Music instance = null;
	private MusicTrack currentTrack;
	private StateChangeCallback<GameState> gameStateCallback = new MusicGameStateCallback(this);
	private StateChangeCallback<AppState> appStateCallback = new MusicAppStateCallback(this);
	
	private Music() {}
	
	public static Music getInstance() {
		if (instance == null) {
			instance = new Music();
		}
		return instance;
	}
	
	public StateChangeCallback<GameState> getGameStateCallback() {
		return gameStateCallback;
	}

	public StateChangeCallback<AppState> getAppStateCallback() {
		return appStateCallback;
	}

	public void stop() {
		// Does nothing unless play has recorded a track.
		if (currentTrack != null) {
			MusicPlayer.instance.stop();
			currentTrack = null;
		}
	}
	public void play(MusicTrack track) {
		if (track == null) {
			// A null track stops playback but leaves currentTrack as it was.
			MusicPlayer.instance.stop();
			return;
		}
		MusicPlayer.instance.play(track.filename, track.looped);
		currentTrack = track;
	}
}
