/*
 * Shared default timer whose getTime returns the time TimerRealtime stored at its last tick.
 */
package com.galverio.devastro;

/**
 * Default Timer, delegating to TimerRealtime.
 */
public class TimerImplementation implements TimerInterface {
    static public TimerImplementation implementation = new TimerImplementation();

    @Override
    public float getTime() {
        return TimerRealtime.getInstance().getTime();
    }
}
