/*
 * One shared, unchangeable energy: damage and set do nothing, get always returns 1 and think
 * returns Game.THINK_NEVER. Actors that cannot be hurt return this instance.
 */
package com.galverio.devastro;

public class EnergyInfinite extends EnergyBase {

	private static EnergyInfinite instance = new EnergyInfinite();
	
	public static EnergyInfinite getInstance() {
		return instance;
	}
	
	private EnergyInfinite() {
		
	}
	
	@Override
	public void damage(float value) {
	}

	@Override
	public void set(float newValue) {		
	}
	
	@Override
	public float get() {
		return 1.0f;
	}

	public float diff() {
		return 0;
	}

	@Override
	public float think(TimerInterface timer) {
		return Game.THINK_NEVER;
	}
}
