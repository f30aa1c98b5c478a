/*
 * A script step that pauses every sound the player currently holds in its channels.
 */
package com.galverio.devastro.common;

public class SoundScapeInstructionStopAll extends SoundScapeInstruction {
	public void run(SoundScapePlayerInterface player) {
		player.stopAll();
	}
}
