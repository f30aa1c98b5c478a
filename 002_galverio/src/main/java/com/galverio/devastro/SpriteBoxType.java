package com.galverio.devastro;

/**
 * SpriteBoxType determines which "type" of sprite box is defined.
 */
public enum SpriteBoxType
{
	COLLISION,

	WATER_DEEP,
	WATER_SHALLOW,

	TERRAIN;

	/**
	 * Advance to next enum in the list, wrapping around at the end
	 *
	 * @return The next box type
	 */
	public SpriteBoxType next()
	{
		// Wraps, so TERRAIN.next() is COLLISION.
		return values()[(ordinal() + 1) % values().length];
	}
}
