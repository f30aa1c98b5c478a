/*
 * Gold saucer debris values, identical to the saucer set in every field except the sprite name, so
 * the two differ only in the art they draw.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeSaucerGold extends DebrisType {

        public DebrisTypeSaucerGold() {
            this.scaleBase = 0.5f + Random.nextFloat() / 5;
            this.scaleFactor = 1.0f + Random.nextFloat();
            this.speed = 600 + Random.nextFloat() * 50;
            this.duration = 3 + Random.nextFloat();
            this.height = 80 + Random.nextFloat() * 60;
            this.flyingDuration = 1 + Random.nextFloat() / 5;
            this.spriteName = "saucer-gold-debris";
            this.layer = Layer.DEBRIS;
        }
}
