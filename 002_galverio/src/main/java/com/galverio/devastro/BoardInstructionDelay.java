/*
 * Script step that changes nothing and only makes the player wait for its stored delay.
 */
package com.galverio.devastro;

public class BoardInstructionDelay extends BoardInstruction {

	public float delay;

	public BoardInstructionDelay(float delay) {
		this.delay = delay;
	}

	@Override
	public float run(BoardPlayerInterface boardPlayerInterface) {
		return this.delay;
	}
}
