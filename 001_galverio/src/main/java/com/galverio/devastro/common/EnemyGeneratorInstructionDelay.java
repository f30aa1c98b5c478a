package com.galverio.devastro.common;

import java.util.HashMap;

/**
 * Delay instruction, results in putting the code to sleep for a given duration.
 *
 */
public class EnemyGeneratorInstructionDelay extends EnemyGeneratorInstruction {
	public float delay;

	@Override
	public float run(GameContext gameContext, EnemyGenerator generator, int state) {
		// The first run sleeps for the delay; the second run finishes.
		return (state == 0) ? delay : -1;
	}

	@Override
	public void link(HashMap<Integer,Actor> actors) {}
}
