/*
 * A script step that pauses the sound on one numbered channel and removes it from the channel.
 */
package com.galverio.devastro.common;

public class SoundScapeInstructionStop extends SoundScapeInstruction {
	public int channel;
	
	public SoundScapeInstructionStop(int channel) {
		this.channel = channel;
	}
	
	public void run(SoundScapePlayerInterface player) {
		player.stop(channel);
	}
}
