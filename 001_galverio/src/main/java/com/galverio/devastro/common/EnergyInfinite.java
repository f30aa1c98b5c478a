/*
 * Singleton energy that never changes: damage and set do nothing, get always reports 1, and think
 * returns THINK_NEVER.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Timer;

public class EnergyInfinite extends EnergyBase {

    /**
     * One instance is shared by every caller; monitors added to it are never notified because
     * damage never calls monitorDamage.
     */
    private static EnergyInfinite instance = new EnergyInfinite();

    private EnergyInfinite() {

    }

    public static EnergyInfinite getInstance() {
        return EnergyInfinite.instance;
    }

    @Override
    public void damage(float damage) {

    }

    @Override
    public void set(float newValue) {

    }

    @Override
    public float get() {
        return 1;
    }

    @Override
    public float think(Timer timer) {
        return Game.THINK_NEVER;
    }

    public float diff() {
        return 0.0f;
    }
}
