/*
 * Shows or hides the objectives display on every think() according to a linked trigger. The
 * constructor reads the trigger id from the level properties and registers the actor, link() later
 * resolves that id to a Trigger object, and think() evaluates it. Until link() has found a
 * Trigger, the objectives stay hidden.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class ShowObjectivesActor implements Actor {

	protected GameContext gameContext;
	
	private int linkTriggerId;
	
	private Trigger linkTrigger;
	
	
	public ShowObjectivesActor(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		// The properties map must hold a "linkTrigger" entry, because a missing key makes this
		// line throw.
		this.linkTriggerId = properties.get("linkTrigger").toInt();
		gameContext.game.addActor(this);
	}
	
	@Override
	public float think() {
		if (linkTrigger != null && gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
			gameContext.gameView.showObjectives(true);
		} else {
			gameContext.gameView.showObjectives(false);
		}
		
		return 0.0f;
	}

	@Override
	public void render() {}

	@Override
	public void destroy() {}

	@Override
	public void link(HashMap<Integer, Actor> linkable) {
		// Link the trigger
		Object target = linkable.get(linkTriggerId);
		// An unknown id leaves linkTrigger null without any message, while a target of the wrong
		// type is only logged.
		if (target != null) {
			if (target instanceof Trigger) {
				linkTrigger = (Trigger)target;
			} else {
				Logger.getRootLogger().debug("ShowObjectivesActor " + this.getClass().toString() + " is linked to an incorrect type (not a trigger).");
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
