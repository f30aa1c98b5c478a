/*
 * Laser turret blast: damage 2 over radius 90, with turret debris and structure explosion sounds.
 */
package com.galverio.devastro;

public class ExplosionTypeLaserTurret extends ExplosionType {

	public ExplosionTypeLaserTurret() {
		// Redraws until the frame is not 2.
		do {
			explosionFrame = Random.nextInt(4);
		} while(explosionFrame == 2);

		duration = 1.4f + Random.nextFloat()/3f;		
		debrisCount = 6 + Random.nextInt(2);
		damage = 2;
		radius = 90f;
		soundBank = new SoundBank(SoundPriority.HIGH, "structureExplode_%d.wav");
	}
	
	@Override
	public DebrisType createDebrisType(TerrainType terrainType) {
		return new DebrisTypeLaserTurret();
	}
}
