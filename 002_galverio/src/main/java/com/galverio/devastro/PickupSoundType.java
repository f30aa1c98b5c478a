/*
 * Sound kinds a Controllable is asked to play on pickup.
 */
package com.galverio.devastro;

public enum PickupSoundType
{
	AMMO,
	RANK_BOOST,
	TIME_SLOW,
	TIME_FAST,
	HINT,
	MONEY
}
