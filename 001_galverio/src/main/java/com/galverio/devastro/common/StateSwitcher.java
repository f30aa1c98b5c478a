/*
 * A state machine where setState and next only queue a target state and update applies it. On a
 * change, update calls leave on the old state's StateCallback, enter on the new one's, and then
 * every change listener. After that, on every update, it runs the current state's process hook,
 * which may queue the following state through this switcher. Transitions map each state to the
 * successor that next picks.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Realtime;

import java.util.ArrayList;
import java.util.HashMap;

public class StateSwitcher<E> {
    private E currentState;
    private E nextState;
    private float currentStateTime;
    private ArrayList<StateChangeCallback<E>> changeCallbacks = new ArrayList<>();
    private HashMap<E, StateCallback<E>> stateCallbacks = new HashMap<>();
    private HashMap<E, E> transitions;

    public StateSwitcher(E initialState) {
        this.currentState = initialState;
        this.nextState = initialState;
        this.currentStateTime = Realtime.instance.now();
        transitions = new HashMap<>();
    }

    public void addChangeCallback(StateChangeCallback<E> changeListener) {
        changeCallbacks.add(changeListener);
        // A new listener is told the current state at once, with null as the previous one, so it
        // starts in step.
        changeListener.onStateChange(null, currentState);
    }

    public void addStateCallback(E state, StateCallback<E> stateCallback) {
        stateCallbacks.put(state, stateCallback);
    }

    public void next() {
        // With a transition from A to B, calling next while in A queues B, and B takes effect on
        // the following update.
        nextState = getNextState(currentState);
    }

    public void setTransition(E previousState, E nextState) {
        transitions.put(previousState, nextState);
    }

    private E getNextState(E state) {
        if (transitions.containsKey(state)) {
            return transitions.get(state);
        }
        Log.error("No succeeding state after " + state);
        return null;
    }

    public void setState(E newState) {
        nextState = newState;
    }

    public void update() {
        // Queuing the state that is already current changes nothing, because states are compared
        // with equals.
        if (!currentState.equals(nextState)) {
            E previousState = currentState;
            currentState = nextState;
            currentStateTime = Realtime.instance.now();
            if (stateCallbacks.containsKey(previousState)) {
                stateCallbacks.get(previousState).leave(currentState);
            }
            if (stateCallbacks.containsKey(currentState)) {
                stateCallbacks.get(currentState).enter(previousState);
            }
            for (StateChangeCallback<E> changeListener : changeCallbacks) {
                changeListener.onStateChange(previousState, nextState);
            }
        }
        // process runs on every update, including the one that has just entered the state.
        if (stateCallbacks.containsKey(currentState)) {
            stateCallbacks.get(currentState).process(this);
        }
    }

    public E getState() {
        return currentState;
    }

    /**
     * This is the moment the state was entered, not the time spent in it; subtract it from
     * Realtime.instance.now() to get a duration.
     */
    public float getStateTime() {
        return currentStateTime;
    }
}
