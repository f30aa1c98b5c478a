/*
 * Changes the screenshot in every slot together, at most once per interval.
 */
package com.galverio.devastro;

public class NagScreenShotPatternAll implements NagScreenShotPattern {
    private static float INTERVAL = 6.0f;

    private NagScreenShotCallback callback;
    private float timeLastScreenshotChange;
    private int numSlots;

    public NagScreenShotPatternAll(NagScreenShotCallback callback, int numSlots) {
        this.callback = callback;
        this.numSlots = numSlots;
    }

    public void update(float now) {
        // timeLastScreenshotChange starts at 0, so the first batch runs once now passes 6. After
        // that, each batch waits until now passes the last change plus 6.
        if (timeLastScreenshotChange + INTERVAL < now) {
            for (int i = 0; i < numSlots; i++) {
                callback.changeScreenshot(i, now);
            }

            timeLastScreenshotChange = now;
        }
    }
}
