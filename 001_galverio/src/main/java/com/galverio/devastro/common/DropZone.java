/*
 * An invisible actor, built from map properties, that makes each Controllable whose body touches
 * its box drop items of the configured variant. It drops only while its linked trigger evaluates
 * true, or on every pass when no trigger is linked. The constructor registers it with the game,
 * link() later resolves the trigger id to a Trigger, and think() repeats the check and returns
 * THINK_INTERVAL (0.3) each time.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;

import java.util.HashMap;

/**
 * An invisible zone that makes all controllables inside it drop their items.
 */
public class DropZone implements Actor {
	private static float THINK_INTERVAL = 0.3f;

	private GameContext gameContext;
	private int linkTriggerId;
	private Trigger linkTrigger;
	private Point position;
	private float width, height;
	private String dropItemVariantName;
	
	public DropZone(GameContext gameContext, HashMap<String,PropertyValue> obj) {
		this.gameContext = gameContext;
		
		float x = obj.get("x").toFloat();
		float y = obj.get("y").toFloat();
		position = new Point(x, y);
		width = obj.get("width").toFloat();
		height = obj.get("height").toFloat();
		
		linkTriggerId = obj.get("linkTrigger").toInt();
		dropItemVariantName = obj.get("dropItemVariantName").toString();
		// An empty variant name is stored as null before it is passed to drop().
		if (dropItemVariantName.length() == 0) dropItemVariantName = null;

		gameContext.game.addActor(this);
	}
	
	@Override
	public float think() {
		// If link() found nothing for the id or found a non-Trigger, linkTrigger stays null and
		// the zone drops items on every pass.
		if (linkTrigger == null || gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
			for (Body test : gameContext.game.getMap().getTouchingBox(position, width, height)) {
				if (test.getOwner() instanceof Controllable) {
					Controllable con = (Controllable)test.getOwner();
					con.drop(dropItemVariantName, true);
				}
			}
		}
		return THINK_INTERVAL;
	}

	@Override
	public void render() {}

	@Override
	public void destroy() {}

	@Override
	public void link(HashMap<Integer,Actor> actors) {
		Object obj;
		obj = actors.get(linkTriggerId);
		if (obj != null) {
			if (obj instanceof Trigger) linkTrigger = (Trigger)obj;
			else Log.debug("DropZone is linked to an incorrect type (not a trigger).");
		}
	}

	@Override
	public Body getBody() {
		return null;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
