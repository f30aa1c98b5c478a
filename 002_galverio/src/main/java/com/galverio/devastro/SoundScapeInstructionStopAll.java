/*
 * A script step with no data that calls the player's stopAll().
 */
package com.galverio.devastro;

public class SoundScapeInstructionStopAll extends SoundScapeInstruction {

	@Override
	public void run(SoundScapePlayerInterface player) {
		player.stopAll();
	}

}
