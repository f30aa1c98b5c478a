/*
 * Plain energy that starts at 1 and loses exactly the damage dealt, unless the hit is at or below
 * the ignore limit, in which case monitors are told the hit was ignored.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Timer;

public class EnergyNormal extends EnergyBase {

    protected float value;
    protected float ignoreLimit;

    public EnergyNormal() {
        this.value = 1;
        this.ignoreLimit = 0;
    }

    public void ignore(float limit) {
        this.ignoreLimit = limit;
    }

    @Override
    public void damage(float damage) {
        // The comparison is strict: with a limit of 0.5, damage 0.5 is ignored and 0.6 applies;
        // the default limit of 0 treats zero or negative damage as ignored.
        if (damage > this.ignoreLimit) {
            this.monitorDamage(-damage);
            // No lower bound is applied, so value can drop below 0.
            this.value -= damage;
        } else {
            this.monitorIgnore(this.value, damage);
        }
    }

    @Override
    public void set(float newValue) {
        // Monitors are not notified of values written here.
        this.value = newValue;
    }

    @Override
    public float get() {
        return this.value;
    }

    @Override
    public float think(Timer timer) {
        return Game.THINK_NEVER;
    }
}
