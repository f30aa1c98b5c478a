/*
 * Laser turret debris values, close to the building set but with a smaller base scale, a fixed
 * height of 15 and a fixed flying time of 1.0, on the regular debris layer.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeLaserTurret extends DebrisType {

        public DebrisTypeLaserTurret() {
            this.scaleBase = 0.6f + Random.nextFloat() / 5;
            this.scaleFactor = 0.35f + Random.nextFloat() / 6;
            this.speed = 500 + Random.nextFloat() * 50;
            this.duration = 0.7f + Random.nextFloat() / 2;
            this.height = 15;
            this.flyingDuration = 1.0f;
            this.spriteName = "laser-turret-debris";
            this.layer = Layer.DEBRIS;
        }
}
