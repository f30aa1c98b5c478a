/*
 * Blocks the pattern until the linked trigger evaluates true, checking again every CHECK_INTERVAL
 * (half a unit); link turns linkTriggerId into that trigger.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class EnemyGeneratorInstructionTrigger extends EnemyGeneratorInstruction {
	private static float CHECK_INTERVAL=0.5f;
	public int linkTriggerId;
	private Trigger linkTrigger;
	
	@Override
	public float run(GameContext gameContext, EnemyGenerator source, int callCount) {
		if(linkTrigger!=null && gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
			Logger.getRootLogger().debug("EnemyGeneratorInstructionTrigger = TRUE, triggerId="+linkTriggerId);
			return -1;
		} else {
			return CHECK_INTERVAL;	
		}
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		Object linkTriggerObject=objects.get(linkTriggerId);
		// A missing id leaves linkTrigger null without a log line, and a non-trigger object is
		// only logged; either way run keeps returning CHECK_INTERVAL and the pattern waits for
		// good.
		if(linkTriggerObject!=null) {
			if(linkTriggerObject instanceof Trigger) {
				linkTrigger=(Trigger)linkTriggerObject;
			} else {
				Logger.getRootLogger().debug("EnemyGeneratorInstructionTrigger is linked to an incorrect type (not a trigger).");
			}
		}
	}
}
