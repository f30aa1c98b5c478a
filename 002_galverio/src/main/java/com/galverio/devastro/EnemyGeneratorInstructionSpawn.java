/*
 * Spawns count actors, one per call, returning interval between them and -1 after the last spawn
 * or a failed one. E.g. count 3 waits after calls 0 and 1 and returns -1 on call 2; count 0 spawns
 * nothing.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class EnemyGeneratorInstructionSpawn extends EnemyGeneratorInstruction {
	public String className;
	public int count;
	public float interval;

	@Override
	public float run(GameContext gameContext, EnemyGenerator source, int callCount) {
		if(callCount>=count) return -1;
		if(!source.spawn(className)) return -1;
		return (callCount+1==count)?-1:interval;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {}
}
