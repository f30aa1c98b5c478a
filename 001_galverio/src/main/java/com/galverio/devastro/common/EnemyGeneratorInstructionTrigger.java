/*
 * An instruction that holds its pattern until the linked trigger evaluates true, returning
 * CHECK_INTERVAL (0.5) while waiting and -1 once the trigger is true.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

/**
 * Trigger instruction, results in waiting until the trigger has been activated (<i>true</i>).
 *
 */
public class EnemyGeneratorInstructionTrigger extends EnemyGeneratorInstruction {
	private static float CHECK_INTERVAL = 0.5f;			// how often to check for triggers
	
	public int linkTriggerId;
	private Trigger linkTrigger;
	
	@Override
	public float run(GameContext gameContext, EnemyGenerator generator, int state) {
		// If link() found no Trigger for the id, linkTrigger stays null and the instruction keeps
		// returning the check interval without ever finishing.
		if (linkTrigger != null) {
			if (gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
				Log.debug("EnemyGeneratorInstructionTrigger = TRUE, triggerId=" + linkTriggerId);
				return -1;
			}
		}
		return CHECK_INTERVAL;
	}

	@Override
	public void link(HashMap<Integer, Actor> actors) {
		Object obj;
		obj = actors.get(linkTriggerId);
		if (obj != null) {
			if (obj instanceof Trigger) linkTrigger = (Trigger)obj;
			else Log.debug("EnemyGeneratorInstructionTrigger is linked to an incorrect type (not a trigger).");
		}
	}
}
