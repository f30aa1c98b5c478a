/*
 * Holds the pattern while too many actors of one class exist: it counts game actors that are
 * instances of the class named by className, returns CHECK_INTERVAL to check again once the count
 * reaches maxCount, and -1 to go on otherwise. E.g. maxCount 3 with 3 alive waits 4; an unknown
 * class name counts zero, so the pattern goes on.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class EnemyGeneratorInstructionLimit extends EnemyGeneratorInstruction {
	private static float CHECK_INTERVAL=4;
	public String className;
	public int maxCount;
	private boolean initialized;
	public Class<?> classType;
	
	@Override
	public float run(GameContext gameContext, EnemyGenerator source, int callCount) {
		if(!initialized) classType=ActorClass.getClassForName(className);
		int count=0;
		if(classType!=null) {
			for(Actor actor:gameContext.game.getActors()) {
				if(classType.isInstance(actor)) count++;
			}
		}
		Logger.getRootLogger().debug("EnemyGeneratorInstructionLimit: "+count+" instances of "+className);
		if(count>=maxCount) {
			return CHECK_INTERVAL;
		} else {
			return -1;	
		}
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {}
}
