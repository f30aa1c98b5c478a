package com.galverio.devastro;

/**
 * One step of a generator pattern, called repeatedly with an increasing callCount until it returns
 * -1.
 */
public abstract class EnemyGeneratorInstruction implements Linkable {
	/**
	 * @return Returns the delay for the next cycle, or -1 if ready to move to the next instruction.
	 */
	public abstract float run(GameContext gameContext,EnemyGenerator source,int callCount);
}
