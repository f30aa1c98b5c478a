/*
 * Actor energy: damage, set, read, change monitors and a timed think.
 */
package com.galverio.devastro;

public interface Energy {

	public void damage(float value);
	public void set(float value);
	public float get();
	public void addMonitor(EnergyMonitor monitor);
	public float think(TimerInterface timer);
}
