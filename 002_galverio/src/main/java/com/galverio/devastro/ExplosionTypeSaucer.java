/*
 * Saucer blast over radius 150; the golden kind deals no damage and scatters exactly 20 gold
 * debris pieces, while the normal kind deals 3 with regular saucer debris.
 */
package com.galverio.devastro;

public class ExplosionTypeSaucer extends ExplosionType {

	private boolean golden;
	
	public ExplosionTypeSaucer(boolean golden) {
		this.golden = golden;
		explosionFrame = Random.nextInt(1)*2;
		duration = 2f + Random.nextFloat()*2f;		
		if(golden) {
			debrisCount = 20;
			damage = 0;
		} else {
			debrisCount = 10 + Random.nextInt(4);
			damage = 3;
		}
		radius = 150f;
		soundBank = new SoundBank(SoundPriority.HIGH, "SaucerExplode_%d.wav");
	}
	
	@Override
	public DebrisType createDebrisType(TerrainType terrainType) {
		if(golden) {
			return new DebrisTypeSaucerGold();
		} else {		
			return new DebrisTypeSaucer();
		}
	}
}
