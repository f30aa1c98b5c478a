/*
 * Crate pickup that adds NUM_GRENADES (3) to the shared grenade count, plays the ammo sound and
 * reports through the aggregating grenade notification.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class PickupGrenades extends Pickup
{
	private static int NUM_GRENADES = 3;
		
	public PickupGrenades(GameContext gameContext, HashMap<String, PropertyValue> properties)
	{
		super(gameContext, properties);
	}
	
	public PickupGrenades(GameContext gameContext)
	{
		super(gameContext);
	}

	@Override
	protected String getSpriteName()
	{
		return "crate";
	}

	@Override
	protected int getSpriteFrame()
	{
		return 0;
	}
	
	@Override
	protected void pickup(Controllable owner)
	{
		// The count lives in the game context's shared inventory, not in the collecting owner.
		gameContext.sharedInventory.numGrenades += NUM_GRENADES;
		owner.playPickupSound(PickupSoundType.AMMO);
		
		PickupGrenadesNotification.notify(gameContext, NUM_GRENADES);

	}
}
