/*
 * Energy starting at 1 that subtracts hits above ignoreLimit and tells monitors; smaller hits are
 * only reported as ignored.
 */
package com.galverio.devastro;

public class EnergyNormal extends EnergyBase {
	
	protected float value;
	protected float ignoreLimit;
	
	public EnergyNormal() {
		value = 1f;
		ignoreLimit = 0f;
	}
	
	public void ignore(float limit) {
		ignoreLimit = limit;
	}
	
	@Override
	public void damage(float diff) {
		
		// The test is strict, so a hit equal to the limit is ignored; value has no floor and can
		// drop below 0.
		if(diff > ignoreLimit) {
			monitorDamage(-diff);
			value -= diff;
		} else {
			monitorIgnore(value, diff);		
		}
	}

	@Override
	public void set(float newValue) {
		value = newValue;
	}
	
	@Override
	public float get() {
		return value;
	}

	@Override
	public float think(TimerInterface timer) {
		return Game.THINK_NEVER;
	}
}
