/*
 * Sets debris thrown up from the ground, with randomized scale, speed and duration, fixed height
 * and flight time, and a sprite chosen by the terrain it came from.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

public class DebrisTypeTerrain extends DebrisType {

    public DebrisTypeTerrain(TerrainType terrain) {
        scaleBase = 0.8f + Random.nextFloat() / 5.0f;
        scaleFactor = 0.35f + Random.nextFloat() / 2.0f;
        speed = 500.0f + Random.nextFloat() * 50.0f;
        duration = 0.7f + Random.nextFloat() / 2.0f;
        height = 20.0f;
        flyingDuration = 1.2f;
        layer = Layer.DEBRIS_SMALL;

        // Only GRASS, SAND and SNOW assign spriteName here; any other constant leaves it
        // unassigned by this constructor, and a null terrain makes the enum switch throw
        // NullPointerException.
        switch (terrain) {
            case GRASS:
                spriteName = "terrain-debris-grass";
                break;
            case SAND:
                spriteName = "terrain-debris-sand";
                break;
            case SNOW:
                spriteName = "terrain-debris-snow";
                break;
        }
    }
}
