/*
 * Sums the energy changes reported by one Energy between calls to update, and records the timer
 * time of the latest change, increase and decrease. The constructor registers the monitor itself,
 * so registering it again would count every change twice.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Timer;

public class EnergyMonitor {

    private float diffTotal;
    private float diffIgnored;
    private float lastChange;
    private float lastIncrease;
    private float lastDecrease;
    private Timer timer;

    public EnergyMonitor(Energy energy, Timer timer) {
        energy.addMonitor(this);
        this.timer = timer;
    }

    public float diff() {
        return this.diffTotal;
    }

    public float diffIgnored() {
        return this.diffIgnored;
    }

    /**
     * Clears only the sums, so diff and diffIgnored cover changes since the previous call; the
     * last-change times are kept.
     */
    public void update() {
        this.diffTotal = 0.0f;
        this.diffIgnored = 0.0f;
    }

    public float getLastDecreaseTime() {
        return this.lastDecrease;
    }

    public float getLastIncreaseTime() {
        return this.lastIncrease;
    }

    public float getLastChangeTime() {
        return this.lastChange;
    }

    /**
     * value is signed (EnergyNormal passes -damage); a zero value updates lastChange but neither
     * the increase time nor the decrease time.
     */
    public void onEnergyChange(float value) {
        this.diffTotal += value;
        this.lastChange = timer.now();

        if (value > 0.0f) {
            this.lastIncrease = this.lastChange;
        } else if (value < 0.0f) {
            this.lastDecrease = this.lastChange;
        }
    }

    public void onEnergyIgnore(float energy, float ignored) {
        this.diffIgnored += ignored;
    }
}
