/*
 * A script step that starts a repeating sound on a numbered channel and replaces whatever was on
 * that channel before.
 */
package com.galverio.devastro.common;

public class SoundScapeInstructionLoop extends SoundScapeInstruction {
	public String soundName;
	public int channel;
	
	public SoundScapeInstructionLoop(String soundName, int channel) {
		this.soundName = soundName;
		this.channel = channel;
	}
	
	public void run(SoundScapePlayerInterface player) {
		player.loop(soundName, channel);
	}
}
