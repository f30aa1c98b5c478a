/*
 * Vehicle blast: damage 3 over radius 100, duration 2 plus twice Random.nextFloat(), with vehicle
 * debris and car explosion sounds.
 */
package com.galverio.devastro;

public class ExplosionTypeVehicle extends ExplosionType {

	public ExplosionTypeVehicle() {
		explosionFrame = Random.nextInt(4);
		duration = 2f + Random.nextFloat()*2f;		
		debrisCount = 4 + Random.nextInt(2);
		damage = 3;
		radius = 100f;
		soundBank = new SoundBank(SoundPriority.HIGH, "CarExplode%d.wav");
	}
	
	@Override
	public DebrisType createDebrisType(TerrainType terrainType) {
		return new DebrisTypeVehicle();
	}
}
