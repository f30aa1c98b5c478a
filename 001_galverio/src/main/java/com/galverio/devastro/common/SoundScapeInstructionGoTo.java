/*
 * A script step that sends the player to the instruction at this zero-based index next.
 */
package com.galverio.devastro.common;

public class SoundScapeInstructionGoTo extends SoundScapeInstruction {
	public int instruction;
	
	public SoundScapeInstructionGoTo(int instruction) {
		this.instruction = instruction;
	}
	
	public void run(SoundScapePlayerInterface player) {
		player.goTo(instruction);
	}
}
