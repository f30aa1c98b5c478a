package com.galverio.devastro;

import java.util.ArrayList;

/**
 * Notifies observers when state changes.
 */
public class StateMonitor<E> {

	/** Most recent state */
	private E previousState;
	
	/** Time when the most recent state was entered */
	private float previousStateTime;
	
	/** Client notification subscriptions */
	private ArrayList<StateChangeCallback<E>> callbacks;
	
	/** Duration tracking */
	private TimerInterface timer;
	
	/**
	 * Constructor.
	 *
	 * @param timer Duration tracking
	 * @param state Initial state
	 */
	public StateMonitor(TimerInterface timer, E state) {
		// The initial state is recorded without notifying callbacks.
		this.callbacks = new ArrayList<StateChangeCallback<E>>();
		this.timer = timer;
		previousState = state;
		previousStateTime = timer.getTime();
	}
	
	public void addCallback(StateChangeCallback<E> callback) {
		callbacks.add(callback);
	}
	
	/**
	 * Check for changes to object state.
	 */
	public void update(E state) {
		// Callbacks fire before the stored state changes; a null previous state always counts as a
		// change, while a null new state after a non-null one throws in equals.
		if (previousState == null  ||  !previousState.equals(state)) {
			for (StateChangeCallback<E> callback : callbacks) {
				callback.onStateChange(previousState, state);
			}
			
			previousStateTime = timer.getTime();
			previousState = state;
		}
	}
	
	public void resetStateTime() {
		previousStateTime = timer.getTime();
	}
	
	public float getStateTime() {
		// Seconds spent in the current state measured by the supplied timer.
		return timer.getTime() - previousStateTime;
	}

}
