package com.galverio.engine.common;

/**
 * Global instance, set by the platform before use.
 */
public abstract class Mixer {
    public static Mixer instance;
    
    /**
     * Given the sample rate to use.
     */
    public abstract void initialize(int sampleRate);
    public abstract void resume(Object[] params);
    public abstract void pause(Object[] params);
    public abstract void stop(Object[] params);
    public abstract void resumeAll(Object[] params);
    public abstract void pauseAll(Object[] params);
    public abstract void stopAll(Object[] params);
    public abstract void update();
    public abstract void destroy();
}
