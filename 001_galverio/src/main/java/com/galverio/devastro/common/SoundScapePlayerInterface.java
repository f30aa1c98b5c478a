/*
 * Lists the operations that script instructions call on the player running them.
 */
package com.galverio.devastro.common;

public interface SoundScapePlayerInterface {
	void play(String soundName, int channel);
	void loop(String soundName, int channel);
	void stop(int channel);
	void wait(int channel);
	void stopAll();
	void keepAlive();
	void goTo(int instruction);
	void delay(float time);
}
