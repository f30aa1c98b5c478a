/*
 * Grenade blast: damage 2 within radius 100, 10 or more debris pieces, grenade sounds, and debris
 * that depends on the ground.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.SoundPriority;

public class ExplosionTypeGrenade extends ExplosionType {

    private static float WATER_CHECK_RADIUS = 10;

    public ExplosionTypeGrenade() {
        this.explosionFrame = Random.nextInt(1) * 2;
        this.duration = 1.4f + Random.nextFloat() / 2;
        this.debrisCount = 10 + Random.nextInt(4);
        this.damage = 2;
        this.radius = 100;
        this.soundBank = new SoundBank(SoundPriority.HIGH, "grenadeExplode_%d.wav", false);
    }

    @Override
    public DebrisType createDebrisType(Map map, Point position) {
        // Any water result other than NONE within 10 units gives water debris; otherwise the
        // debris matches the map's terrain type, checked separately for each piece.
        if (!WaterCheck.inRadius(map, position, ExplosionTypeGrenade.WATER_CHECK_RADIUS).equals(WaterCheckResult.NONE)) {
            return new DebrisTypeWater();
        }

        return new DebrisTypeTerrain(map.getTerrainType());
    }
}
