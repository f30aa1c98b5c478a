/*
 * A script step that sets the player's flag so that update can report the end.
 */
package com.galverio.devastro.common;

public class SoundScapeInstructionKeepAlive extends SoundScapeInstruction {
	public void run(SoundScapePlayerInterface player) {
		player.keepAlive();
	}
}
