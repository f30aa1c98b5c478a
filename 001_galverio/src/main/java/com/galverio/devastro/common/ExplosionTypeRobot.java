/*
 * Robot blast: random frame, duration 2 plus twice nextFloat, at least 4 debris pieces, damage 2.2
 * within radius 100, robot explosion sounds.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;

public class ExplosionTypeRobot extends ExplosionType {

    public ExplosionTypeRobot() {
        this.explosionFrame = Random.nextInt(4);
        this.duration = 2 + Random.nextFloat() * 2;
        this.debrisCount = 4 + Random.nextInt(2);
        this.damage = 2.2f;
        this.radius = 100;
        this.soundBank = new SoundBank(SoundPriority.HIGH, "RobotExplode%d.wav", false);
    }

    @Override
    public DebrisType createDebrisType(Map map, Point position) {
        return new DebrisTypeRobot();
    }
}
