/*
 * Pickup drawn with frame 0 of the "hint" sprite. Touching it only plays the hint pickup sound and
 * logs a debug line, and only when the controllable reports isControlled().
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class PickupHint extends Pickup {
	public PickupHint(GameContext context, HashMap<String, PropertyValue> properties) {
		super(context, properties);
	}

	protected String getSpriteName() {
		return "hint";
	}

	protected int getSpriteFrame() {
		return 0;
	}

	protected void pickup(Controllable controllable) {
		if (controllable.isControlled()) {
			controllable.playPickupSound(PickupSoundType.HINT);
			Logger.getRoot().debug("PickupHint.pickup()");
		}
	}	
}
