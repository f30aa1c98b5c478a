/*
 * Sets sheep debris parameters in the constructor, each a fixed base plus a Random.nextFloat term,
 * so every instance draws its own values on the small debris layer.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeSheep extends DebrisType {

    public DebrisTypeSheep() {
        scaleBase = 0.5f + Random.nextFloat() / 5.0f;
        scaleFactor = 1.0f + Random.nextFloat();
        speed = 300.0f + Random.nextFloat() * 50.0f;
        duration = 2.0f + Random.nextFloat();
        height = 30.0f + Random.nextFloat() * 60.0f;
        flyingDuration = 0.7f + Random.nextFloat() / 5.0f;
        spriteName = "sheep-gibs";
        layer = Layer.DEBRIS_SMALL;
    }
}
