package com.galverio.engine.common;

public abstract class MusicPlayer {
	/**
	 * Global instance, set by the platform before use.
	 */
	public static MusicPlayer instance;

	/**
	 * The immediately flag says whether the track should start at once.
	 */
	public abstract void play(String resourceName, boolean immediately);
	public abstract void stop();
	public abstract void update();
	public abstract void disable();
	public abstract void enable();
	public abstract boolean isEnabled();
	public abstract void resume();
	public abstract void pause();
}
