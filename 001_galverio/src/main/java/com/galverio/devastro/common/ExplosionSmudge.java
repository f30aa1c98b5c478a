/*
 * Places a randomly chosen scorch decal at a point, unless any body within CHECK_RADIUS is deep or
 * shallow water.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

public class ExplosionSmudge {

    public static DecalType[] types = new DecalType[] {
            DecalType.EXPLOSION_SMUDGE_1,
            DecalType.EXPLOSION_SMUDGE_2,
            DecalType.EXPLOSION_SMUDGE_3,
    };

    private static float CHECK_RADIUS = 50;

    public static void create(GameContext gameContext, Point position, float scale, float opacity) {
        // Returns at the first water body found, so no decal is made near water.
        for (Body body : gameContext.game.getMap().getInRadius(position, ExplosionSmudge.CHECK_RADIUS)) {
            if (body.getMaterial().equals(Material.WATER_DEEP)) {
                return;
            }

            if (body.getMaterial().equals(Material.WATER_SHALLOW)) {
                return;
            }
        }

        // Each of the three smudge types is picked by Random.nextInt over the array length.
        DecalType type = ExplosionSmudge.types[Random.nextInt(ExplosionSmudge.types.length)];
        Decal decal = new Decal(gameContext, type, position);
        decal.setScale(scale);
        decal.setOpacity(opacity);
    }
}
