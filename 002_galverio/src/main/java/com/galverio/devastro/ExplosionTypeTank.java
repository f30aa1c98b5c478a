/*
 * Sets up a tank explosion with the same settings and sound bank as the car explosion, but creates
 * tank debris.
 */
package com.galverio.devastro;

public class ExplosionTypeTank extends ExplosionType {

	public ExplosionTypeTank() {
		explosionFrame = Random.nextInt(4);
		duration = 2 + Random.nextFloat() * 2;
		// The base debris count of 5 is one more than the car explosion's 4.
		debrisCount = 5 + Random.nextInt(2);
		damage = 3;
		radius = 100;
		soundBank = new SoundBank(SoundPriority.HIGH, "CarExplode%d.wav");
		
	}
	
	@Override
	public DebrisType createDebrisType(Map map, Point position) {
		return new DebrisTypeTank();
	}
}
