/*
 * Building blast: damage 3 over radius 130, with building debris and structure explosion sounds.
 */
package com.galverio.devastro;

public class ExplosionTypeBuilding extends ExplosionType {
	
	public ExplosionTypeBuilding() {
		// Redraws until the frame differs from 2, so frame 2 never appears.
		do {
			explosionFrame = Random.nextInt(4);
		} while(explosionFrame == 2);
		duration = 1.4f + Random.nextFloat()/2f;
		debrisCount = 10 + Random.nextInt(4);
		
		damage = 3f;
		radius = 130f;
		soundBank = new SoundBank(SoundPriority.HIGH, "structureExplode_%d.wav");
	}

	@Override
	public DebrisType createDebrisType(TerrainType terrainType) {
		return new DebrisTypeBuilding();
	}	
}
