/*
 * Robot debris values with the highest base duration of these types, 5, and a base height of 80,
 * so pieces linger long after they land.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeRobot extends DebrisType {

        public DebrisTypeRobot() {
            this.scaleBase = 1.0f;
            this.scaleFactor = 1.0f + Random.nextFloat();
            this.speed = 400 + Random.nextFloat() * 50;
            this.duration = 5 + Random.nextFloat();
            this.height = 80 + Random.nextFloat() * 20;
            this.flyingDuration = 1 + Random.nextFloat() / 2;
            this.spriteName = "robot-debris";
            this.layer = Layer.DEBRIS_SMALL;
        }
}
