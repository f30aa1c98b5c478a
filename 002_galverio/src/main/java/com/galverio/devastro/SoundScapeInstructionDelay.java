/*
 * A script step that passes its stored delay value to the player's delay().
 */
package com.galverio.devastro;

public class SoundScapeInstructionDelay extends SoundScapeInstruction {

	public float delay;
	
	public SoundScapeInstructionDelay(float delay) {
		this.delay = delay;
	}
	
	@Override
	public void run(SoundScapePlayerInterface player) {
		player.delay(delay);
	}

}
