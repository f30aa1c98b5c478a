package com.galverio.devastro;

/**
 * SoundScapePlayerInterface is the interface that SoundScape instructions
 * are run against.
 */
public interface SoundScapePlayerInterface {

	/**
	 * Methods called by instructions while they run; the player decides how each one affects
	 * timing and channels.
	 */
	void play( String soundName, int channel );
	void loop( String soundName, int channel );
	void stop( int channel );
	void wait( int channel );
	void stopAll();
	void breakLoops();
	void keepAlive();
	void goTo( int instruction );
	void delay( float time );
	
}
