/*
 * A script step that holds the script until the sound on the given channel is no longer playing.
 */
package com.galverio.devastro.common;

public class SoundScapeInstructionWait extends SoundScapeInstruction {
	public int channel;
	
	public SoundScapeInstructionWait(int channel) {
		this.channel = channel;
	}
	
	public void run(SoundScapePlayerInterface player) {
		player.wait(channel);
	}
}
