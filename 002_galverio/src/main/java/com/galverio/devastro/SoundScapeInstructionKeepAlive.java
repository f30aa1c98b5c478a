/*
 * A script step with no data that calls the player's keepAlive().
 */
package com.galverio.devastro;

public class SoundScapeInstructionKeepAlive extends SoundScapeInstruction {

	@Override
	public void run(SoundScapePlayerInterface player) {
		player.keepAlive();
	}

}
