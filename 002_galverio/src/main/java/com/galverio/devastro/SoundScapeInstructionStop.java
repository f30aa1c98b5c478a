/*
 * A script step that passes its channel number to the player's stop(), which ends that one
 * channel.
 */
package com.galverio.devastro;

public class SoundScapeInstructionStop extends SoundScapeInstruction {

	public int channel;
	
	public SoundScapeInstructionStop(int channel) {
		this.channel = channel;
	}
	
	@Override
	public void run(SoundScapePlayerInterface player) {
		player.stop(channel);
	}

}
