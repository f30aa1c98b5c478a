package com.galverio.engine.common;

/**
 * Sound clips that can be played.
 *
 */
public interface Sound {

	/**
	 * Create a copy of this sound clip.
	 * 
	 * @return A copy of this sound clip.
	 */
	Sound copy();
	
	/**
	 * Begins playback of this sound clip.
	 */
	void play();
	
	/**
	 * Set the position of this sound clip relative to the listener.
	 * 
	 * @param position The position of the sound clip relative to the listener
	 */
	void position(Position position);

	/**
	 * @return True if the sound clip is currently playing.
	 */
	boolean playing();
	
	/**
	 * Set the gain (volume) of the sound clip, value is [0..1]
	 * 
	 * @param value The volume of the sound, value in range [0..1]
	 */
	void gain(float value);

	/**
	 * Set the pitch of the sound clip, value is [0..X]
	 * 
	 * @param value The pitch of the sound clip
	 */
	void pitch(float value);

	/**
	 * Pause playback of this sound clip.
	 */
	void pause();
	
	/**
	 * Resume playback of this sound clip.
	 */
	void resume();
	
	/**
	 * Stop playback and seek to the beginning of this sound clip.
	 */
	void stop();

}
