/*
 * Fur-ball pop: fixed frame 4, duration 1.4 plus half of nextFloat, 10 or more debris pieces,
 * radius 10 and zero damage, so bodies it touches lose nothing.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;

public class ExplosionTypeFurBall extends ExplosionType {

    public ExplosionTypeFurBall() {
        this.explosionFrame = 4;
        this.duration = 1.4f + Random.nextFloat() / 2;
        this.debrisCount = 10 + Random.nextInt(4);
        this.damage = 0.0f;
        this.radius = 10;
        this.soundBank = new SoundBank(SoundPriority.HIGH, "FurballPop%d.wav", false);
    }

    @Override
    public DebrisType createDebrisType(Map map, Point position) {
        return new DebrisTypeFurBall();
    }
}
