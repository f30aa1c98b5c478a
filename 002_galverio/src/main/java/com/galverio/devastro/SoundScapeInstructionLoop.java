/*
 * A script step that holds a sound name and a channel number and passes both to the player's
 * loop(), which makes it the looping counterpart of the play step.
 */
package com.galverio.devastro;

public class SoundScapeInstructionLoop extends SoundScapeInstruction {

	public String soundName;
	public int channel;
	
	public SoundScapeInstructionLoop(String soundName, int channel) {
		this.soundName = soundName;
		this.channel = channel;
	}
	
	@Override
	public void run(SoundScapePlayerInterface player) {
		player.loop(soundName, channel);
	}

}
