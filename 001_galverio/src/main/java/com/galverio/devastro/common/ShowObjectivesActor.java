/*
 * Ties the visibility of the objectives window to a linked trigger. link() resolves the
 * linkTrigger id to a Trigger, and every think() shows the window while the trigger evaluates true
 * and hides it otherwise. The actor has no body, sound or graphics, and reports infinite energy.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

/**
 * No-graphical entity used to alter the state of the Objective List Window Object.
 */
public class ShowObjectivesActor implements Actor {

	// Protected Variables -----------------------------------------------------
	
	protected GameContext gameContext;

	// Private Variables -------------------------------------------------------

	private int linkTriggerId;
	private Trigger linkTrigger;

	// Public Constructor ------------------------------------------------------

	public ShowObjectivesActor(GameContext context, HashMap<String, PropertyValue> properties) {
		gameContext = context;
		linkTriggerId = properties.get("linkTrigger").toInt();
		gameContext.game.addActor(this);
	}

	// Actor -------------------------------------------------------------------

	@Override
	public float think() {
		// With no trigger linked, or with an object of the wrong type linked, the window is hidden
		// on every think.
		if (linkTrigger != null && gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
			gameContext.gameView.showObjectives(true);
		} else {
			gameContext.gameView.showObjectives(false);
		}
		return 0;
	}

	@Override
    public void render() {
		// No-op
	}

	@Override
	public void destroy() {
		// No-op
    }

	@Override
    public void link(HashMap<Integer, Actor> objects) {
		// A non-Trigger object is logged and ignored, leaving linkTrigger null.
		Object linkTriggerObject = objects.get(linkTriggerId);
		if (linkTriggerObject != null) {
			if (linkTriggerObject instanceof Trigger) {
				linkTrigger = (Trigger) linkTriggerObject;
			} else {
				Log.debug("ShowObjectivesActor " + getClass().toString() + " is linked to an incorrect type (not a trigger).");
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
