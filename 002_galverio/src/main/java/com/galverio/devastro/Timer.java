/*
 * Static wrapper over LWJGL's util Timer. tick advances the LWJGL timers and caches a reading, and
 * getTime returns that cached value until the next tick.
 */
package com.galverio.devastro;

public class Timer
{
//*************************************************************************************************

    private static float time = 0;

//--------------------------------------------------------------------------------------------------

    private static org.lwjgl.util.Timer timer = new org.lwjgl.util.Timer();

//--------------------------------------------------------------------------------------------------

    public static void tick()
    {
        org.lwjgl.util.Timer.tick();
        // The reading is taken after the tick, so every getTime until the next tick returns the
        // same value.
        Timer.time = Timer.timer.getTime();
    }

//--------------------------------------------------------------------------------------------------

    public static float getTime()
    {
        return Timer.time;
    }

//--------------------------------------------------------------------------------------------------

}
