package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;

/**
 * This class represents properties specific
 * for Explosion of war tank. 
 * 
 * @see ExplosionType
 * @see Explosion
 */
public class ExplosionTypeTank extends ExplosionType {
	/**
	 * Constructor
	 */
	public ExplosionTypeTank() {
		explosionFrame = Random.nextInt(4); 
		duration = 2 + Random.nextFloat()*2;
		// Debris count is 5 or 6, since nextInt(2) adds 0 or 1.
		debrisCount = 5+ Random.nextInt(2);
		damage = 3;
		radius = 100;
		
		// The "%d" in the name is filled in by SoundBank to pick one of several explosion clips.
		soundBank = new SoundBank(SoundPriority.HIGH, "CarExplode%d.wav", false);
	}
	
	
	/**
	 * Tanks explosion require DebrisTypeTank
	 */
	@Override
	public DebrisType createDebrisType(final Map map, final Point position) {
		return new DebrisTypeTank();
	}

}
