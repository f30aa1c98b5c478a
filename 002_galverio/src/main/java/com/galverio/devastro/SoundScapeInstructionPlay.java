/*
 * A script step that holds a sound name and a channel number and passes both to the player's
 * play(), which makes it the one-shot counterpart of the loop step.
 */
package com.galverio.devastro;

public class SoundScapeInstructionPlay extends SoundScapeInstruction {

	public String soundName;
	public int channel;
	
	public SoundScapeInstructionPlay(String soundName, int channel) {
		this.soundName = soundName;
		this.channel = channel;
	}
	
	@Override
	public void run(SoundScapePlayerInterface player) {
		player.play(soundName, channel);
	}

}
