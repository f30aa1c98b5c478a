/*
 * Building debris values: a fast 500 base speed, short base lifetime, fixed height of 20 and fixed
 * flying time of 1.2, with small scaleFactor values that enlarge the mid-flight arc term.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeBuilding extends DebrisType {

        public DebrisTypeBuilding() {
            this.scaleBase = 0.8f + Random.nextFloat() / 5;
            this.scaleFactor = 0.35f + Random.nextFloat() / 2;
            this.speed = 500 + Random.nextFloat() * 50;
            this.duration = 0.7f + Random.nextFloat() / 2;
            this.height = 20;
            this.flyingDuration = 1.2f;
            this.spriteName = "building-debris";
            this.layer = Layer.DEBRIS;
        }
}
