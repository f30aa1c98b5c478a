/*
 * Car debris values with a fixed base scale of 1.0, base speed 600 and base height 50, drawn on
 * the small debris layer; the other fields are randomized.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeCar extends DebrisType {

        public DebrisTypeCar() {
            this.scaleBase = 1.0f;
            this.scaleFactor = 1.0f + Random.nextFloat();
            this.speed = 600 + Random.nextFloat() * 50;
            this.duration = 2 + Random.nextFloat();
            this.height = 50 + Random.nextFloat() * 30;
            this.flyingDuration = 0.7f + Random.nextFloat() / 5;
            this.spriteName = "car-debris";
            this.layer = Layer.DEBRIS_SMALL;
        }
}
