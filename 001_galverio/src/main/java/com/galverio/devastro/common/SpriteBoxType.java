/*
 * Kinds of box a sprite can carry, in a fixed order.
 */
package com.galverio.devastro.common;

public enum SpriteBoxType
{
	COLLISION,
  WATER_DEEP,
	WATER_SHALLOW,
  TERRAIN;

	public SpriteBoxType next()
	{
		// Wraps around, so TERRAIN.next() returns COLLISION.
		return SpriteBoxType.values()[(this.ordinal() + 1) % SpriteBoxType.values().length];
	}
}
