/*
 * A script step that plays a sound once on a numbered channel and replaces whatever was on that
 * channel before.
 */
package com.galverio.devastro.common;

public class SoundScapeInstructionPlay extends SoundScapeInstruction {
	public String soundName;
	public int channel;
	
	public SoundScapeInstructionPlay(String soundName, int channel) {
		this.soundName = soundName;
		this.channel = channel;
	}
	
	public void run(SoundScapePlayerInterface player) {
		player.play(soundName, channel);
	}
}
