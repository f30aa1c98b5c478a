/*
 * A script step that jumps by passing its target instruction index to the player's goTo().
 */
package com.galverio.devastro;

public class SoundScapeInstructionGoTo extends SoundScapeInstruction {

	public int instruction;
	
	public SoundScapeInstructionGoTo(int instruction) {
		this.instruction = instruction;
	}
	
	@Override
	public void run(SoundScapePlayerInterface player) {
		player.goTo(instruction);
	}

}
