package com.galverio.devastro.common;

/**
 * Material type of a Game object. This allows special handling of certain objects when they bump into or trigger
 * Interactives.
 */
public enum Material {
	/**
	 * None
	 */
	NONE,

	/**
	 * Recruit
	 */
	RECRUIT,

	/**
	 * Character
	 */
	CHARACTER,

	/**
	 * Floating Object
	 */
	FLOATING_OBJECT,

	/**
	 * Robot
	 */
	ROBOT,

	/**
	 * Building
	 */
	BUILDING,

	/**
	 * Laser Turret
	 */
	LASER_TURRET,

	/**
	 * Saucer
	 */
	SAUCER,

	/**
	 * Barrel
	 */
	BARREL,

	/**
	 * Barrier
	 */
	BARRIER,

	/**
	 * Vehicle
	 */
	VEHICLE,

	/**
	 * Item
	 */
	ITEM,

	/**
	 * Projectile
	 */
	PROJECTILE,

	/**
	 * Mark
	 */
	MARK,

	/**
	 * Raft
	 */
	RAFT,

	/**
	 * Water Deep
	 */
	WATER_DEEP,

	/**
	 * Water Shallow
	 */
	WATER_SHALLOW,

	/**
	 * Terrain
	 */
	TERRAIN,

	/**
	 * Mine
	 */
	MINE,

	/**
	 * Border
	 */
	LEVEL_BORDER,
}
