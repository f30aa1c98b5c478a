/*
 * Steps a screenshot change through every slot in order, one per update once a short interval
 * passes, then waits a longer pause before the next sweep; a random draw at construction can make
 * sweeps run backwards.
 */
package com.galverio.devastro;

public class NagScreenShotPatternLinear implements NagScreenShotPattern {

	private NagScreenShotCallback callback;
	private static float PAUSE = 6.0f;
	private static float INTERVAL = 0.06f;
	private float timeLastScreenshotChange;
	private int lastChangedSlot = -1;
	private int numSlots;
	private boolean reverse;
	
	public NagScreenShotPatternLinear(NagScreenShotCallback callback, int numSlots) {
		this.callback = callback;
		this.numSlots = numSlots;
		this.reverse = Random.nextFloat() < 0.15f;
	}

	@Override
	public void update(float now) {
		boolean change = false;
		if (lastChangedSlot == -1) {
			if (timeLastScreenshotChange + PAUSE < now) {
				change = true;
			}
		} else {
			if (timeLastScreenshotChange + INTERVAL < now) {
				change = true;
			}
		}
		
		if (change) {
			lastChangedSlot++;
			// With 4 slots reversed, counter 0 maps to slot 3 and counter 3 to slot 0.
			int slotIndex = reverse ? (numSlots-lastChangedSlot-1) : lastChangedSlot; 
			callback.changeScreenshot(slotIndex, now);
			timeLastScreenshotChange = now;
			if (lastChangedSlot+1 == numSlots) {
				lastChangedSlot = -1;
			}
		}
	}
}
