package com.galverio.engine.common;

/**
 * Easing curves. The linear pair gives an opacity from 0 to 1; the quad/cubic pair take start
 * value b, change c and duration d, and are not clamped outside 0..d.
 */
public final class Easing {

    private Easing() {
    }

    /**
     * Rises from 0 to 1 during the first duration seconds, then stays at 1.
     */
    public static float easeInLinear(float t, float duration) {
        if (t <= duration) {
            // For example, t = 0.5 and duration = 2 give 0.25.
            return t / duration;
        } else {
            return 1;
        }
    }

    /**
     * Stays at 1 until the last fadeOutInterval seconds of duration, falls to 0 at duration and
     * stays 0 after it.
     */
    public static float easeOutLinear(float t, float fadeOutInterval, float duration) {
        if (t > duration) {
            return 0;
        } else if (duration - t > fadeOutInterval) {
            return 1;
        } else {
            // For example, duration 10, fadeOutInterval 2 and t 9 give 1 - (9 - 8) / 2 = 0.5.
            return 1 - (t - (duration - fadeOutInterval)) / fadeOutInterval;
        }
    }

    public static float easeInQuad(float t, float b, float c, float d) {
        // d must be nonzero, and t = d gives b + c.
        t /= d;
        return c * t * t + b;
    }

    public static float easeOutCubic(float t, float b, float c, float d) {
        // t is shifted into -1..0, so t = 0 gives b and t = d gives b + c, with the change slowing
        // near the end.
        t = t / d - 1;
        return c * (t * t * t + 1) + b;
    }
}
