package com.galverio.engine.common;

/*
 *  Loadable objects can be scheduled for their load() method to be called
 *  once they are queued.
 */
public interface Loadable {
    /**
     * Run once the object has been queued for loading.
     */
    public void load();
}
