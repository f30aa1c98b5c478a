package com.galverio.devastro.common;

import java.util.HashMap;

/**
 * Spawn instruction, results in spawning a number of enemies with intervals.
 */
public class EnemyGeneratorInstructionSpawn extends EnemyGeneratorInstruction {
	public int count;
	public float interval;
	public String className;
	
	@Override
	public float run(GameContext gameContext, EnemyGenerator generator, int state) {
		// A count of 0 or less spawns nothing.
		if (state >= count) return -1;		// ended
		// A failed spawn ends the instruction early; the remaining spawns are skipped.
		if (!generator.spawn(className)) return -1;		// error
		// No wait after the last spawn, so the next instruction follows directly.
		if (state + 1 == count) return -1;	// last instance

		return interval;
	}

	@Override
	public void link(HashMap<Integer,Actor> actors) {}
}
