package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

/**
 * Limit instruction, the program waits until there's less than an X count of given enemies.
 *
 */
public class EnemyGeneratorInstructionLimit extends EnemyGeneratorInstruction {
	private static float CHECK_INTERVAL = 4.0f;			// how often to recheck the count
	
	public String className;
	public int maxCount;
	
	private boolean initialized;
	public Class<?> classType;
	
	@Override
	public float run(GameContext gameContext, EnemyGenerator generator, int state) {
		// The class is looked up by name on each call while initialized is false.
		if (!initialized) {
			classType = ActorClass.getClassForName(className);
		}
		
		int count = 0;
		// An unknown class counts as zero instances, so the limit never blocks.
		if (classType != null) {
			for (Actor obj : gameContext.game.getActors()) {
				if (classType.isInstance(obj)) {
					count++;
				}
			}
		}
		
		Log.debug("EnemyGeneratorInstructionLimit: " + count + " instances of " + className);
		// At or above maxCount the program waits and rechecks every 4 s.
		if (count >= maxCount) {
			return CHECK_INTERVAL;
		}

		return -1;
	}

	@Override
	public void link(HashMap<Integer, Actor> actors) {}
}
