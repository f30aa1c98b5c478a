/*
 * Harmless pop: fixed frame 4, zero damage over radius 10, fur ball debris and pop sounds.
 */
package com.galverio.devastro;

public class ExplosionTypeFurBall extends ExplosionType {

	public ExplosionTypeFurBall () {
		explosionFrame = 4;
		duration = 1.4f + Random.nextFloat()/2f;
		debrisCount = 10 + Random.nextInt(4);
		
		damage = 0f;
		radius = 10f;
		soundBank = new SoundBank(SoundPriority.HIGH, "FurballPop%d.wav");
	}
	
	@Override
	public DebrisType createDebrisType(TerrainType terrainType) {
		return new DebrisTypeFurBall();
	}

}
