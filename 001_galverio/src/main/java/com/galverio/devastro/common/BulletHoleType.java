/*
 * Kinds of bullet holes, each with a sprite name and a lifetime made of a fixed base plus a
 * randomized extra.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

/**
 * A bullet hole type.
 */
public enum BulletHoleType {
    LASER("laser-hole", 6, 4),
    LASER_SHORT("laser-hole", 0.1f, 1.0f),
    ACID("acid-spit", 6.0f, 4.0f),
    NONE(null, 0, 0);

    public String spriteName;

    private float durationBase;
    private float durationRandom;

    private BulletHoleType(String spriteName, float lifetimeBase, float lifetimeRandom) {
        this.spriteName = spriteName;
        this.durationBase = lifetimeBase;
        this.durationRandom = lifetimeRandom;
    }

    public float duration() {
        // For ACID with a random draw of 0.5, this gives 6.0 + 0.5 * 4.0 = 8.0. NONE always gives
        // 0.
        return this.durationBase + Random.nextFloat() * this.durationRandom;
    }
}
