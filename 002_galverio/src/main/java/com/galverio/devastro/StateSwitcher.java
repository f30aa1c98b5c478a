package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Template class for state machine that responds to a predetermined list of succeeding states.
 * 
 * @param <E> Enum type with names of all states
 */
public class StateSwitcher<E> {
	
	/** Current state */
	private E state;
	
	/** Time when the current state was entered */
	private float stateTime;
	
	/** Change listeners */
	private ArrayList<StateChangeCallback<E>> listeners;

	/** Maps each E state to the succeeding E */
	private HashMap<E, E> transitions;
	
	/**
	 * Creates a StateSwitcher.
	 * 
	 * @param initialState Initial state for state machine
	 */
	public StateSwitcher(E initialState) {
		this.listeners = new ArrayList<StateChangeCallback<E>>();
		this.state = initialState;
		this.stateTime = Timer.getTime();
		this.transitions = new HashMap<E, E>();
	}
	
	/**
	 * Add listener to notify when state changes.
	 * 
	 * @param changeListener Listener to add
	 */
	public void addChangeListener(StateChangeCallback<E> changeListener) {
		listeners.add(changeListener);
		// A newly added listener immediately receives (null, current state) so it can sync.
		changeListener.onStateChange(null, state);
	}
	
	public void next() {
		// With no transition defined for the current state the state becomes null and listeners
		// are told so.
		setState(getNextState(state));
	}
	
	/**
	 * Set succeeding state for state machine.
	 * 
	 * @param previous Current state
	 * @param next Succeeding state
	 */
	public void setTransition(E previous, E next) {
		// Each state has at most one successor; setting it again replaces the old one.
		transitions.put(previous, next);
	}
	
	/**
	 * @param currentState Current state
	 * @return Succeeding state
	 */
	private E getNextState(E currentState) {
		if (transitions.containsKey(currentState))
			return transitions.get(currentState);
		else
			Logger.getRootLogger().error("No succeeding E state after " + currentState);
		// Returns null both after logging a missing transition and when the stored successor is
		// null.
		return null;
	}
	
	/**
	 * Explicitly set state.
	 * 
	 * @param nextState New state
	 */
	public void setState(E nextState) {
		// Listeners are notified even when the new state equals the old one.
		E previousState = state;
		state = nextState;
		stateTime = Timer.getTime();
		
		for (StateChangeCallback<E> changeListener : listeners)
			changeListener.onStateChange(previousState, nextState);
	}
	
	public E getState() {
		return state;
	}
	
	public float getStateTime() {
		// The entry time itself is returned, not the elapsed duration as in StateMonitor.
		return stateTime;
	}
	
}
