/*
 * A script step that holds the number of a channel and passes it to the player's wait().
 */
package com.galverio.devastro;

public class SoundScapeInstructionWait extends SoundScapeInstruction {

	public int channel; // Channel to wait for
	
	public SoundScapeInstructionWait(int channel) {
		this.channel = channel;
	}
	
	@Override
	public void run(SoundScapePlayerInterface player) {
		player.wait(channel);
	}

}
