/*
 * Pickup that adds a fixed amount to the shared inventory's money when a controlled actor touches
 * it, then plays the money sound.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class PickupMoney extends Pickup {
	/**
	 * Amount of money.
	 */
	private int amount;
	
	public PickupMoney(GameContext context, HashMap<String, PropertyValue> properties) {
		super(context, properties);
		// Read once at construction; a missing "amount" property makes get return null and
		// construction fail.
		amount = properties.get("amount").toInt();
	}

	protected String getSpriteName() {
		return "money";
	}

	protected int getSpriteFrame() {
		return 0;
	}

	protected void pickup(Controllable controllable) {
		if (controllable.isControlled()) {
			gameContext.sharedInventory.money += amount;
			controllable.playPickupSound(PickupSoundType.MONEY);
			Logger.getRoot().debug("PickupMoney.pickup()");
		}
	}	
}
