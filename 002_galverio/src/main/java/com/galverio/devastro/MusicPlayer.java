package com.galverio.devastro;

import org.apache.log4j.Logger;

/**
 * A high-level music player class.
 */
public class MusicPlayer {
	/**
	 * Created lazily on first getInstance call, with no synchronization, so it is only meant to be
	 * reached from one thread.
	 */
	private static MusicPlayer instance = null;
	private SoundStream soundStream;
	private MusicTrack currentTrack;
	private StateChangeCallback<GameState> gameStateCallback;
	private StateChangeCallback<AppState> appStateCallback;

	private static String musicEnabledPreferencesKey = "music_enabled";

	private MusicPlayer() {
		soundStream = new SoundStream();
		// Music plays at a fixed gain of 0.2 on the stream.
		soundStream.setGain(0.2f);
		gameStateCallback = new MusicPlayerGameStateCallback(this);
		appStateCallback = new MusicPlayerAppStateCallback(this);
	}
	
	static public MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}
	
	public StateChangeCallback<GameState> getGameStateCallback() {
		return gameStateCallback;
	}
	
	public StateChangeCallback<AppState> getAppStateCallback() {
		return appStateCallback;
	}
	
	public SoundChannel getSoundChannel() {
		return soundStream.getSoundChannel();
	}
	
	public void pause() {
		soundStream.pause();
	}
	
	public void resume() {
		soundStream.resume();
	}
	
	public boolean isEnabled() {
		// The flag is read from preferences on every call, so changes made through enable and
		// disable take effect at once.
		return Preferences.getInstance().get(musicEnabledPreferencesKey).toBoolean();
	}
	
	public void enable() {
		Preferences.getInstance().set(musicEnabledPreferencesKey, "1");
		soundStream.play();
	}
	
	public void disable() {
		Preferences.getInstance().set(musicEnabledPreferencesKey, "0");
		soundStream.stop();
	}
	
	/** Update current music track stream. Does nothing if the stream is not playing anything. */
	public void update() {
		soundStream.update();
	}
	
	/** Stop music immediately. */
	public void stop() {
		soundStream.stop();
	}
	
	/**
	 * Plays a track. If there is a track playing already, stop it and start new one only if the new track is 
	 * different from currently playing track.
	 * 
	 * @param track track identifier
	 */
	public void play(MusicTrack track) {
		Logger.getRootLogger().debug("Music track: " + track);
		
		// Looping is applied even when the same track is requested again, so it always matches the
		// requested track.
		soundStream.setLooped(track.looped);
		
		// Asking again for the track already current does not restart it; it keeps playing from
		// where it is.
		if (currentTrack == null || !currentTrack.equals(track)) {
			soundStream.stop();
			soundStream.setFilename(track.filename);
			// With music disabled the filename still changes and the track is remembered, so a
			// later enable plays the right track.
			if (isEnabled() && !soundStream.isPlaying()) {
				soundStream.play();
			}
			currentTrack = track;
		}
	}
}
