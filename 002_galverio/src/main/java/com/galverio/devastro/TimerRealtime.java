package com.galverio.devastro;

/**
 * Game timer implemented over LWJGL's Timer.
 */
public class TimerRealtime implements TimerInterface {
    private static TimerRealtime instance;

    private float time = 0f;
    private org.lwjgl.util.Timer timer = new org.lwjgl.util.Timer();

    static public TimerRealtime getInstance() {
        if (instance == null) {
            instance = new TimerRealtime();
        }

        return instance;
    }

    private TimerRealtime() {
    }

    /**
     * Advances the LWJGL timers and stores the current time.
     */
    public void tick() {
        // The static tick advances all LWJGL timers; the stored time is fixed until the next tick.
        org.lwjgl.util.Timer.tick();
        time = timer.getTime();
    }

    @Override
    public float getTime() {
        return time;
    }
}
