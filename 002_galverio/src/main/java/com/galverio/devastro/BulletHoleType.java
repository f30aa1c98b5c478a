package com.galverio.devastro;

/**
 * Used to specify screen burn time for bullets etc.
 *
 */
public enum BulletHoleType
{
	/**
	 * Arguments are sprite name, base lifetime and random extra lifetime in seconds.
	 */
	LASER("laser-hole", 6, 4),
	LASER_SHORT("laser-hole", 0.1f, 1),
	ACID("acid-spit", 6, 4),
	NONE(null, 0, 0);
	
	/** Name that sprite uses to reference this sprite */
	public String spriteName;

	/** Basic lifetime of this burn */
	private float lifetimeBase;
	
	/** Random lifetime of this burn */
	private float lifetimeRandom;

	BulletHoleType(String spriteName, float lifetimeBase, float lifetimeRandom)
	{
		this.spriteName = spriteName;
		this.lifetimeBase = lifetimeBase;
		this.lifetimeRandom = lifetimeRandom;
	}
	
	/** What lifetime this burn has */
	public float lifetime()
	{
		// The result lies in [base, base + random), e.g. LASER_SHORT gives 0.1 to 1.1.
		return lifetimeBase + Random.nextFloat() * lifetimeRandom;
	}
}
