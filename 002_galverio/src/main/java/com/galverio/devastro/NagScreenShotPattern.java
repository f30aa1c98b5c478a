/*
 * Takes the current time on each update and drives screenshot changes.
 */
package com.galverio.devastro;

public interface NagScreenShotPattern {
    public void update(float now);
}
