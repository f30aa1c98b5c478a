/*
 * Grenade blast used by FallingBomb: damage 2 over radius 100, with debris built from the map's
 * current terrain type.
 */
package com.galverio.devastro;

public class ExplosionTypeGrenade extends ExplosionType {

	public ExplosionTypeGrenade() {
		explosionFrame = Random.nextInt(1)*2;
		duration = 1.4f + Random.nextFloat()/2f;
		debrisCount = 10 + Random.nextInt(4);
		
		damage = 2;
		radius = 100f;
		soundBank = new SoundBank(SoundPriority.HIGH, "grenadeExplode_%d.wav");
	}

	@Override
	public DebrisType createDebrisType(TerrainType terrainType) {
		return new DebrisTypeTerrain(terrainType);
	}
}
