/*
 * Energy that refills by replenishValue up to a maximum once it has stayed unchanged; think
 * detects changes by comparing with its previous call.
 */
package com.galverio.devastro;

public class EnergyReplenishing extends EnergyNormal {

	private static float REPLENISH_DELAY = 4f;
	private static float REPLENISH_INTERVAL = 1f;
	
	private float replenishValue = 0.1f;
	
	private float previousValue;
	private float lastChangeTime;
	private float lastReplenishTime;
	private float replenishMax;
	
	public EnergyReplenishing(float max) {
		replenishMax = max;
	}
	
	public void setReplenishValue(float value) {
		replenishValue = value;
	}
	
	@Override
	public float think(TimerInterface timer) {
		float now = timer.getTime();
		
		if(value > 0) {
			if(previousValue != value) {
				lastChangeTime = now;
				lastReplenishTime = 0;
			} else if(lastChangeTime + REPLENISH_DELAY < now && (lastReplenishTime == 0 || lastReplenishTime + REPLENISH_INTERVAL < now)) {
				value += replenishValue;
				if(value > replenishMax) {
					value = replenishMax;
				}
				lastReplenishTime = now;
			}
		}
				
		previousValue = value;
		
		return 0;
	}

}
