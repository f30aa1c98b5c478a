package com.galverio.devastro.common;

/**
 * Base class for a EnemyGenerator pattern interpreter instruction.
 */
public abstract class EnemyGeneratorInstruction implements Linkable {
	/**
	 * state counts how many times this instruction has run so far. Return the seconds to wait
	 * before running it again, or -1 to move to the next instruction.
	 */
	public abstract float run(GameContext gameContext, EnemyGenerator generator, int state);
}
