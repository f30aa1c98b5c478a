/*
 * Alien gib values: every field except the sprite name and layer gets a random term, so each new
 * instance flies a little differently, and it is drawn on the small debris layer.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeAlien extends DebrisType {

        public DebrisTypeAlien() {
            this.scaleBase = 0.75f + Random.nextFloat() / 5;
            this.scaleFactor = 1.0f + Random.nextFloat();
            this.speed = 250 + Random.nextFloat() * 50;
            this.duration = 2 + Random.nextFloat();
            this.height = 30 + Random.nextFloat() * 20;
            this.flyingDuration = 0.7f + Random.nextFloat() / 5;
            this.spriteName = "alien-gibs";
            this.layer = Layer.DEBRIS_SMALL;
        }
}
