/*
 * A script step that, when run, starts a pause of delay seconds on the player.
 */
package com.galverio.devastro.common;

public class SoundScapeInstructionDelay extends SoundScapeInstruction {
	public float delay;
	
	public SoundScapeInstructionDelay(float delay) {
		this.delay = delay;
	}
	
	public void run(SoundScapePlayerInterface player) {
		player.delay(delay);
	}
}
