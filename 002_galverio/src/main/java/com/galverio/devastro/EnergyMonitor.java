/*
 * Sums the energy changes and ignored damage reported by the Energy it registers with on
 * construction, until update resets both sums.
 */
package com.galverio.devastro;

public class EnergyMonitor {
	
	private float diffTotal;
	private float diffIgnored;
	
	public EnergyMonitor(Energy energy) {
		energy.addMonitor(this);
	}
	
	public float diff() {
		return diffTotal;
	}
	
	public float diffIgnored() {
		return diffIgnored;
	}
	
	public void update() {
		diffTotal = 0;
		diffIgnored = 0;
	}

	public void onEnergyChange(float diff) {
		diffTotal += diff;
	}
	
	public void onEnergyIgnore(float value, float ignored) {
		diffIgnored += ignored;
	}
}
