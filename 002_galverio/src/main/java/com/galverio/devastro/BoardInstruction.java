package com.galverio.devastro;

/**
 * One step of a board script: run acts through the player and returns the seconds to wait before
 * the next step.
 */
public abstract class BoardInstruction {
	public abstract float run(BoardPlayerInterface boardPlayerInterface);
}
