/*
 * The playback controls common to sound types, which Sound implements.
 */
package com.galverio.devastro;

public interface SoundInterface {
	void setLooped(boolean looped);
	void play();
	void setPosition(Point gamePosition);
	boolean isPlaying();
	void setGain(float gain);
	void pause();
	void resume();
	void stop();
}
