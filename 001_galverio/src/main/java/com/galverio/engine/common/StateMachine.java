package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * StateMachine - an event-driven state machine
 * <p>
 * Generic class supporting inferred enum classes for both events and states:
 * <pre>
 * StateMachine&lt;Event, State&gt; exampleStateMachine =
 *         new StateMachine&lt;Event, State&gt;(initialState);
 * </pre>
 *
 * @param <State> Enumeration that specifies the states of the machine
 * @param <Event> Enumeration that specifies the state events of the machine
 */
public class StateMachine<Event, State> {


    /**
     * Receives the state left, the state entered and the event that caused the move; leave and
     * enter callbacks share this signature.
     */
    public interface Callback<Event, State> {
        void stateChange(State from, State to, Event event);

    }


    /**
     * One edge of the machine: in state from, event moves it to state to. Fields are public and
     * can be changed after registration.
     */
    public static class Transition<Event, State> {

        public Transition(State from, Event event, State to) {
            this.from = from;
            this.to = to;
            this.event = event;
        }

        public Event event;
        public State from;
        public State to;
    }

    /**
     * Constructor all state machines must call to set initial state
     * @param initialState State enum entry to set the machine to
     */
    public StateMachine(State initialState) {
        this.current = initialState;
        this.initialState = initialState;
    }


    /**
     * Reset the state machine back to its initial state
     */
    public void reset() {
        // No callbacks run on reset, even when the state changes.
        current = initialState;
    }


    /**
     * Return the state machine's state
     *
     * @return Current state enum entry of the machine
     */
    public State state() {
        return current;
    }


    /**
     * Add a state transition to the state machine
     *
     * @param fromState State enum entry to transition from
     * @param event     Event enum entry that triggers the transition
     * @param toState   State enum entry to transition to
     */
    public void transition(State fromState, Event event, State toState) {
        transitions.add(new Transition<Event, State>(fromState, event, toState));
    }


    /**
     * Add a callback to invoke when the state machine enters the passed in state
     *
     * @param toState  State to add the callback for
     * @param callback Callback to trigger after entering the state
     */
    public void onEnter(State toState, Callback<Event, State> callback) {
        // Only one callback per state is kept; a second call for the same state replaces the
        // first.
        enterCallbacks.put(toState, callback);
    }


    /**
     * Add a callback to invoke when the state machine leaves the passed in state
     *
     * @param fromState State to add the callback for
     * @param callback  Callback to trigger after leaving the state
     */
    public void onLeave(State fromState, Callback<Event, State> callback) {
        leaveCallbacks.put(fromState, callback);
    }


    /**
     * Handle the passed in event
     *
     * @param event Event enum entry to process
     * @return True if the event was handled by the state machine
     */
    public boolean event(Event event) {

        Log.debug("event: " + event.toString());
        Log.debug("state: " + current.toString());

        for (Transition<Event, State> transition : transitions) {

            // Transitions are tried in the order added, so the first match for a state and event
            // wins and later duplicates are never reached. This uses equals while state() compares
            // with !=, which agree for enums.
            if (transition.from.equals(current) && transition.event.equals(event)) {
                state(transition.to, event);
                return true;
            }
        }

        return false;
    }


    /**
     * A transition back to the current state changes nothing and fires no callbacks. current is
     * updated before the leave callback runs, so that callback already sees the new state through
     * state().
     */
    private void state(State next, Event event) {

        if (current != next) {
            State previous = current;
            current = next;
            if (leaveCallbacks.containsKey(previous)) {
                leaveCallbacks.get(previous).stateChange(previous, next, event);
            }
            if (enterCallbacks.containsKey(current)) {
                enterCallbacks.get(current).stateChange(previous, current, event);
            }
        }
    }


    private ArrayList<Transition<Event, State>> transitions = new ArrayList<Transition<Event, State>>();
    private HashMap<State, Callback<Event, State>> enterCallbacks = new HashMap<State, Callback<Event, State>>();
    private HashMap<State, Callback<Event, State>> leaveCallbacks = new HashMap<State, Callback<Event, State>>();
    private State initialState;
    private State current;

}
