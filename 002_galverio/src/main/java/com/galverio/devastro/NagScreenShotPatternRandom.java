/*
 * Whenever the interval has passed, picks a random slot other than the last one and tells the
 * callback to change the screenshot there.
 */
package com.galverio.devastro;

public class NagScreenShotPatternRandom implements NagScreenShotPattern {

	private NagScreenShotCallback callback;
	private static float INTERVAL = 1.5f;
	private float timeLastScreenshotChange;
	private int lastChangedSlot;
	private int numSlots;
	
	public NagScreenShotPatternRandom(NagScreenShotCallback callback, int numSlots) {
		this.callback = callback;
		this.numSlots = numSlots;
	}

	@Override
	public void update(float now) {
		if (timeLastScreenshotChange + INTERVAL < now) {
			int slot;
			do {
				slot = Random.nextInt(numSlots); 
			} while (slot == lastChangedSlot);
			lastChangedSlot = slot;
			callback.changeScreenshot(slot, now);
			timeLastScreenshotChange = now;
		}
	}
}
