/*
 * A level actor that, once its linked trigger evaluates true, deals 3 damage to every FurBall,
 * Alien and Robot actor, then removes itself. The trigger id comes from the required linkTrigger
 * property. link resolves that id to an object, and think evaluates the trigger with a one-second
 * interval. Without a resolved trigger, think returns THINK_NEVER.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class KillAllEnemy implements Actor {
	private static float THINK_INTERVAL = 1f;
	private static float DAMAGE = 3f;
	private static Class[] enemyClasses = {FurBall.class, Alien.class, Robot.class};
	
	private GameContext gameContext;
	private int linkTriggerId;
	private Trigger linkTrigger;
	
	public KillAllEnemy(GameContext context, HashMap<String, PropertyValue> properties) {
		super();
		this.gameContext = context;
		linkTriggerId = properties.get("linkTrigger").toInt();
		gameContext.game.addActor(this);
	}

	@Override
	public float think() {
		if (linkTrigger != null) {
			if (gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
				for (Actor actor : gameContext.game.getActors()) {
					if (ActorClass.isInstance(actor, enemyClasses)) {
						// No energy check is made here, so enemies that are already at zero are
						// damaged again.
						actor.getEnergy().damage(DAMAGE);
					}
				}
				gameContext.game.removeActor(this);
			}
			return THINK_INTERVAL;
		} else {
			return Game.THINK_NEVER;
		}
	}

	@Override
	public void render() {
	}

	@Override
	public void destroy() {
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		Object linkTriggerObject = objects.get(linkTriggerId);
		// A missing id leaves linkTrigger null without logging; a non-trigger object is logged,
		// with the same result.
		if (linkTriggerObject != null) {
			if (linkTriggerObject instanceof Trigger) {
				linkTrigger = (Trigger) linkTriggerObject;
			} else {
				Logger.getRootLogger().debug("KillAllEnemy is linked to an incorrect type (not a trigger).");
			}
		}
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody() {
		return null;
	}
	
	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
