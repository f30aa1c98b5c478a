/*
 * Carryable pickup whose sprite name and frame come from a Variant looked up by name. The name
 * comes either from the "variant" property in level data or from an explicit argument, together
 * with a position. Touching it asks the controllable to carry this item; the sound plays and true
 * is returned only when carry succeeds.
 */
package com.galverio.devastro;

import java.util.HashMap;

/**
 * Item that can be picked up and carried by a controllable actor.
 */
public class PickupPortable extends Pickup  {
	
	private Variant variant;
	
	public PickupPortable(GameContext context, HashMap<String, PropertyValue> properties) {
		String variantName = properties.get("variant").toString();
		variant = VariantLoader.getInstance().getVariant(variantName);
		// Variant must already be set here, because getSpriteName() is evaluated as the argument
		// and reads variant.spriteName.
		initialize(context, getSpriteName());
		load(properties);
	}
	
	public PickupPortable(GameContext context, String variantName, Point position) {
		variant = VariantLoader.getInstance().getVariant(variantName);
		initialize(context, getSpriteName());
		// This constructor skips load(properties), so only the position is set.
		body.setPosition(position);
	}

	protected String getSpriteName() {
		return variant.spriteName;
	}

	protected int getSpriteFrame() {
		return variant.spriteFrame;
	}
	
	public String getVariantName() {
		return variant.name;
	}

	protected boolean pickup(Controllable controllable) {
		boolean carried = controllable.carry(this);
		if (carried) {
			controllable.playPickupSound(PickupSoundType.PORTABLE);
			return true;
		}
		return false;
	}

}
