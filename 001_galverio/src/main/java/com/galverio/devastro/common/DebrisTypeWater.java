/*
 * Uses the same randomized scale, speed and duration formulas as terrain debris, with fixed height
 * 20 and flight time 1.2, but always the floating water sprite.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeWater extends DebrisType {
    public DebrisTypeWater() {
        scaleBase = 0.8f + Random.nextFloat() / 5.0f;
        scaleFactor = 0.35f + Random.nextFloat() / 2.0f;
        speed = 500.0f + Random.nextFloat() * 50.0f;
        duration = 0.7f + Random.nextFloat() / 2.0f;
        height = 20.0f;
        flyingDuration = 1.2f;
        layer = Layer.DEBRIS_SMALL;
        spriteName = "water-floating-01";
    }
}
