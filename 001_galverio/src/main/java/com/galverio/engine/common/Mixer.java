/*
 * Abstract audio mixer reached through one static instance that platform code assigns. Control
 * calls take untyped parameter arrays whose meaning each subclass defines.
 */
package com.galverio.engine.common;

public abstract class Mixer {
    public static Mixer instance;
    
    /**
     * Given the number of sound channels to allocate.
     */
    public abstract void initialize(int numSoundChannels);
    public abstract void resume(Object[] params);
    public abstract void pause(Object[] params);
    public abstract void stop(Object[] params);
    public abstract void resumeAll(Object[] params);
    public abstract void pauseAll(Object[] params);
    public abstract void stopAll(Object[] params);
    public abstract void update();
    public abstract void destroy();
}
