/*
 * Settings an Explosion reads at construction, plus a factory that subclasses override to pick
 * debris, optionally by terrain.
 */
package com.galverio.devastro;

public abstract class ExplosionType {

	public int explosionFrame;
	public float duration;
	public int debrisCount;
	public float damage;
	public float radius;
	public SoundBank soundBank;
	
	public abstract DebrisType createDebrisType(TerrainType terrainType);
		
}
