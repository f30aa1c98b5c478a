/*
 * Plain holder of a projectile's damage, range, speed and forced-range flag; the constructor's
 * lockedRange fills forcedRange.
 */
package com.galverio.devastro.common;

public class ProjectileProperties
{
	public float damage;
	public float range;
	public float speed;
	public boolean forcedRange;
	
	public ProjectileProperties(float damage, float range, float speed, boolean lockedRange)
	{
		this.damage = damage;
		this.range = range;
		this.speed = speed;
		this.forcedRange = lockedRange;
	}
}
