/*
 * Material tags passed when creating a Body, such as MINE for mines and MARK for markers.
 */
package com.galverio.devastro;

public enum Material
{
	NONE,
	CHARACTER, 
	CHARACTER_ROBOT,
	BUILDING,
	LASER_TURRET,
	SAUCER,
	BARRIER,
	VEHICLE,
	ITEM,
	PROJECTILE,
	MARK,
	TERRAIN,
	MINE,
	LEVEL_BORDER,
	RAFT,
	WATER_DEEP,
	WATER_SHALLOW
}
