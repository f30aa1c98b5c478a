/*
 * Waits once: the first call returns delay and the next returns -1, so a delay of 2 gives one wait
 * of 2 before the pattern goes on.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class EnemyGeneratorInstructionDelay extends EnemyGeneratorInstruction {
	public float delay;

	@Override
	public float run(GameContext gameContext,EnemyGenerator source,int callCount) {
		return (callCount==0)?delay:-1;
	}
	
	@Override
	public void link(HashMap<Integer,Actor> objects) {}
}
