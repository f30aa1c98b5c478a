/*
 * Tracks a state value that the caller pushes in through update and tells registered listeners
 * when it changes. It also measures how long the current state has lasted on the supplied timer.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Timer;

import java.util.ArrayList;

public class StateMonitor<E> {
    private E previousState;
    private float previousStateTime;
    private ArrayList<StateChangeCallback<E>> callbacks = new ArrayList<>();
    private Timer timer;

    public StateMonitor(Timer timer, E state) {
        this.timer = timer;
        this.previousState = state;
        this.previousStateTime = timer.now();
    }

    public void addCallback(StateChangeCallback<E> callback) {
        callbacks.add(callback);
    }

    public void update(E state) {
        // A null previous state always counts as a change, and listeners run before previousState
        // is overwritten so they receive the old value.
        if (previousState == null || !previousState.equals(state)) {
            for (StateChangeCallback<E> callback : callbacks) {
                callback.onStateChange(previousState, state);
            }
            previousStateTime = timer.now();
            previousState = state;
        }
    }

    public void resetStateTime() {
        previousStateTime = timer.now();
    }

    /**
     * Gives the time elapsed since the last change or reset, e.g. a change at 3.0 read at 5.5
     * gives 2.5.
     */
    public float getStateTime() {
        return timer.now() - previousStateTime;
    }
}
