/*
 * Laser turret blast: frame never 2, duration 1.4 plus a third of nextFloat, at least 6 debris
 * pieces, damage 2 within radius 90.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;

public class ExplosionTypeLaserTurret extends ExplosionType {

    public ExplosionTypeLaserTurret() {
        // Redraws until the frame is not 2, so that frame is never used here.
        do {
            this.explosionFrame = Random.nextInt(4);
        } while (this.explosionFrame == 2);

        this.duration = 1.4f + Random.nextFloat() / 3;
        this.debrisCount = 6 + Random.nextInt(2);
        this.damage = 2;
        this.radius = 90;
        this.soundBank = new SoundBank(SoundPriority.HIGH, "structureExplode_%d.wav", false);
    }

    @Override
    public DebrisType createDebrisType(Map map, Point position) {
        return new DebrisTypeLaserTurret();
    }
}
