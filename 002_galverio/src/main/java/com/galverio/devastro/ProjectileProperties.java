package com.galverio.devastro;

/**
 * This class encapsulates attributes specific to each Projectile class
 *
 */
public class ProjectileProperties {
	/**
	 * Damage, range and speed are supplied by each projectile class; the lasers hard-code theirs.
	 */
	public float damage;
	public float range;
	public float speed;
	public boolean forcedRange;

	public ProjectileProperties(float damage, float range, float speed, boolean forcedRange) {
		this.damage = damage;
		this.range = range;
		this.speed = speed;
		this.forcedRange = forcedRange;
	}
}
