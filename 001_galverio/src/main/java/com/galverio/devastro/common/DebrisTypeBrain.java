/*
 * Brain gib values, matching the alien set except for a smaller base scale of 0.5 and a base speed
 * of 300 instead of 250.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeBrain extends DebrisType {

    public DebrisTypeBrain() {
        this.scaleBase = 0.5f + Random.nextFloat() / 5;
        this.scaleFactor = 1.0f + Random.nextFloat();
        this.speed = 300 + Random.nextFloat() * 50;
        this.duration = 2 + Random.nextFloat();
        this.height = 30 + Random.nextFloat() * 20;
        this.flyingDuration = 0.7f + Random.nextFloat() / 5;
        this.spriteName = "brain-gibs";
        this.layer = Layer.DEBRIS_SMALL;
    }
}
