package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;

/**
 * This class represents properties specific
 * for Explosion of UFO. 
 * 
 * @see ExplosionType
 * @see Explosion
 */
public class ExplosionTypeSaucer extends ExplosionType {
	/**
	 * true means it is golden flying saucer
	 */
	private boolean golden;
	
	
	/**
	 * Constructor
	 */
	public ExplosionTypeSaucer(boolean golden) {
		this.golden = golden;
		
		explosionFrame = Random.nextInt(1) * 2;
		duration = 2 + Random.nextFloat()*2;
		
		if (golden) {
			debrisCount = 20;
			damage = 0;
		}
		else {
			// A regular saucer gets 10 to 13 debris pieces, since nextInt(4) adds 0 to 3.
			debrisCount = 10 + Random.nextInt(4);
			damage = 3;
		}
		
		// Both saucer kinds share the same radius; only the debris count and damage differ.
		radius = 150;
		
		soundBank = new SoundBank(SoundPriority.HIGH, "SaucerExplode_%d.wav", false);
	}
	
	
	/**
	 * UFO explosion require DebrisTypeSaucer
	 */
	@Override
	public DebrisType createDebrisType(final Map map, final Point position) {
		// The debris type follows the golden flag given to the constructor, so gold saucers
		// scatter gold debris.
		if (golden) {
			return new DebrisTypeSaucerGold();
		}
		else {
			return new DebrisTypeSaucer();
		}
	}

}
