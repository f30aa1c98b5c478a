package com.galverio.engine.common;

public abstract class MusicPlayer {
	/**
	 * Global instance, set by the platform before use.
	 */
	public static MusicPlayer instance;

	/**
	 * The loop flag says whether the track should repeat when it ends.
	 */
	public abstract void play(String resourceName, boolean loop);
	public abstract void stop();
	public abstract void update();
	public abstract void disable();
	public abstract void enable();
	public abstract boolean isEnabled();
	public abstract void resume();
	public abstract void pause();
}
