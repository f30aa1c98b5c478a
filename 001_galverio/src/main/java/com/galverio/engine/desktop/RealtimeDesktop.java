/*
 * Measures seconds since construction from System.nanoTime, refreshed only when tick runs; age
 * gives the seconds elapsed since an earlier now() value.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Realtime;

public class RealtimeDesktop extends Realtime {
    public float now = 0;
    private final long start;

    public RealtimeDesktop() {
        start = System.nanoTime();
    }

    @Override
    public void tick() {
        now = (System.nanoTime() - start) / 1_000_000_000.0f;
    }

    @Override
    public float now() {
        return now;
    }

    @Override
    public float age(float start) {
        return now - start;
    }
}
