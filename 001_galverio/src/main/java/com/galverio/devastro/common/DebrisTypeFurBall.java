/*
 * Fur ball debris values: a slow base speed of 200 but a long base flying time of 1.4, so pieces
 * stay airborne longer before settling.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeFurBall extends DebrisType {

    public DebrisTypeFurBall() {
        this.scaleBase = 1.0f;
        this.scaleFactor = 1.0f + Random.nextFloat();
        this.speed = 200 + Random.nextFloat() * 50;
        this.duration = 2 + Random.nextFloat();
        this.height = 50 + Random.nextFloat() * 30;
        this.flyingDuration = 1.4f + Random.nextFloat() / 5;
        this.spriteName = "furball-debris";
        this.layer = Layer.DEBRIS_SMALL;
    }
}
