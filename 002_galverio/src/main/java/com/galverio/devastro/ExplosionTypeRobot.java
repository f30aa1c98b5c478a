/*
 * Robot blast: damage 2 over radius 100, duration 2 plus twice Random.nextFloat(), with robot
 * debris and robot sounds.
 */
package com.galverio.devastro;

public class ExplosionTypeRobot extends ExplosionType {

	public ExplosionTypeRobot() {
		explosionFrame = Random.nextInt(4);
		duration = 2f + Random.nextFloat()*2f;		
		debrisCount = 4 + Random.nextInt(2);
		damage = 2;
		radius = 100f;
		soundBank = new SoundBank(SoundPriority.HIGH, "RobotExplode%d.wav");
	}
	
	@Override
	public DebrisType createDebrisType(TerrainType terrainType) {
		return new DebrisTypeRobot();
	}
}
