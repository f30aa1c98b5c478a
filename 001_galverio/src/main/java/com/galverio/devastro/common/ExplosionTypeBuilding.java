/*
 * Building blast: frame never 2, duration 1.4 plus up to half of nextFloat, 10 or more debris
 * pieces, damage 3 within radius 130, structure explosion sounds.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;

public class ExplosionTypeBuilding extends ExplosionType {

    public ExplosionTypeBuilding() {
        // Redraws until the frame is not 2, so that frame is never used here.
        do {
            this.explosionFrame = Random.nextInt(4);
        } while (this.explosionFrame == 2);

        this.duration = 1.4f + Random.nextFloat() / 2;
        this.debrisCount = 10 + Random.nextInt(4);
        this.damage = 3;
        this.radius = 130;
        this.soundBank = new SoundBank(SoundPriority.HIGH, "structureExplode_%d.wav", false);
    }

    @Override
    public DebrisType createDebrisType(Map map, Point position) {
        return new DebrisTypeBuilding();
    }
}
