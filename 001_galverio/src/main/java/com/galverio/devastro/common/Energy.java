/*
 * Contract for an actor's health value: damage lowers it, set overrides it, monitors observe
 * changes, and think updates it over time.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Timer;

public interface Energy {
    public void damage(float damage);
    public void set(float value);
    public void addMonitor(EnergyMonitor monitor);
    public float get();
    public float think(Timer timer);
}
