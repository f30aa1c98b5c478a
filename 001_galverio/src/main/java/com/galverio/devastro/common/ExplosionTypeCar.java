/*
 * Car blast: random frame, duration 2 plus twice nextFloat (e.g. 0.5 gives 3), at least 4 debris
 * pieces, damage 3 within radius 100.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;

public class ExplosionTypeCar extends ExplosionType {

    public ExplosionTypeCar() {
        this.explosionFrame = Random.nextInt(4);
        this.duration = 2 + Random.nextFloat() * 2;
        this.debrisCount = 4 + Random.nextInt(2);
        this.damage = 3;
        this.radius = 100;
        this.soundBank = new SoundBank(SoundPriority.HIGH, "CarExplode%d.wav", false);
    }

    @Override
    public DebrisType createDebrisType(Map map, Point position) {
        return new DebrisTypeCar();
    }
}
