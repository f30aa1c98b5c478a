/*
 * An instruction that starts another pattern on the generator through EnemyGenerator.run and
 * completes at once by returning -1.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

/**
 * Run instruction, results in running a different pattern.
 *
 */
public class EnemyGeneratorInstructionRun extends EnemyGeneratorInstruction {
	public int patternIndex;

	@Override
	public float run(GameContext gameContext, EnemyGenerator generator, int state) {
		generator.run(patternIndex);
		return -1;
	}

	@Override
	public void link(HashMap<Integer,Actor> actors) {}
}
