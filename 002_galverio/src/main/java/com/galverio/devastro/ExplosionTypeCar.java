/*
 * Sets up a car explosion with a random frame, duration and debris count, fixed damage and radius,
 * and a high-priority sound bank, and creates car debris.
 */
package com.galverio.devastro;

public class ExplosionTypeCar extends ExplosionType {

	public ExplosionTypeCar() {
		explosionFrame = Random.nextInt(4);
		duration = 2 + Random.nextFloat() * 2;
		debrisCount = 4 + Random.nextInt(2);
		damage = 3;
		radius = 100;
		soundBank = new SoundBank(SoundPriority.HIGH, "CarExplode%d.wav");
		
	}
	
	@Override
	public DebrisType createDebrisType(Map map, Point position) {
		return new DebrisTypeCar();
	}
}
