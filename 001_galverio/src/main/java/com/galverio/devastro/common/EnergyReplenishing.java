/*
 * Energy that regains replenishValue every REPLENISH_INTERVAL seconds once its value has stayed
 * unchanged for REPLENISH_DELAY seconds, capped at replenishMax. Energy at or below zero never
 * refills. think must be called regularly, because it detects changes by comparing against the
 * value seen on the previous call.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Timer;

public class EnergyReplenishing extends EnergyNormal {

    private static float REPLENISH_DELAY = 4;
    private static float REPLENISH_INTERVAL = 1;

    private float replenishValue;
    private float previousValue;
    private float lastChangeTime;
    private float lastReplenishTime;
    private float replenishMax;

    public EnergyReplenishing(float replenishMax) {
        this.replenishValue = 0.1f;
        this.replenishMax = replenishMax;
    }

    public void setReplenishValue(float value) {
        this.replenishValue = value;
    }

    @Override
    public float think(Timer timer) {
        float now = timer.now();

        // At zero or below, nothing refills; the value is still recorded at the end of the call.
        if (this.value > 0.0f) {

            // Any outside change, from damage or set, restarts the wait and clears the replenish
            // timer.
            if (this.previousValue != this.value) {
                this.lastChangeTime = now;
                this.lastReplenishTime = 0.0f;

            } else {

                // Example: a hit at t=10 means at t=14.1 the value gains 0.1 at once
                // (lastReplenishTime is 0), then again after t=15.1.
                if (this.lastChangeTime + EnergyReplenishing.REPLENISH_DELAY < now) {

                    if (this.lastReplenishTime == 0 || this.lastReplenishTime + EnergyReplenishing.REPLENISH_INTERVAL < now) {
                        this.value += this.replenishValue;

                        if (this.value > this.replenishMax) {
                            this.value = this.replenishMax;
                        }

                        this.lastReplenishTime = now;
                    }
                }
            }
        }

        // Recording the value after its own increase keeps the next call from treating that refill
        // as an outside change.
        this.previousValue = this.value;
        return 0.0f;
    }
}
