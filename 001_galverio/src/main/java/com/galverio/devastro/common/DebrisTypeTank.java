/*
 * Fills in tank debris parameters: scaleBase is fixed at 1.0, while scale factor, speed, duration,
 * height and flight time each add a Random.nextFloat term to a base.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeTank extends DebrisType {

    public DebrisTypeTank() {
        scaleBase = 1.0f;
        scaleFactor = 1.0f + Random.nextFloat();
        speed = 400.0f + Random.nextFloat() * 50.0f;
        duration = 3.0f + Random.nextFloat();
        height = 50.0f + Random.nextFloat() * 30.0f;
        flyingDuration = 0.7f + Random.nextFloat() / 5.0f;
        spriteName = "tank-debris";
        layer = Layer.DEBRIS_SMALL;
    }
}
