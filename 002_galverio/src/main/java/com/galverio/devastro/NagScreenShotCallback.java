/*
 * Receives a request to change one slot's screenshot at a given time.
 */
package com.galverio.devastro;

public interface NagScreenShotCallback {
    public void changeScreenshot(int slot, float now);
}
