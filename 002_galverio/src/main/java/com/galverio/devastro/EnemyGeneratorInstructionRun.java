/*
 * Starts another pattern program by index on the generator, then returns -1 at once so the current
 * pattern moves straight on.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class EnemyGeneratorInstructionRun extends EnemyGeneratorInstruction {
	public int patternIndex;

	@Override
	public float run(GameContext gameContext,EnemyGenerator source,int callCount) {
		source.run(patternIndex);
		return -1;
	}
	
	@Override
	public void link(HashMap<Integer,Actor> objects) {}
}
