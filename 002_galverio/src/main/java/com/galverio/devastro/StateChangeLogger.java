package com.galverio.devastro;

import org.apache.log4j.Logger;

/**
 * Logging state changes is useful for debugging problems with the program flow.
 */
public class StateChangeLogger<E> implements StateChangeCallback<E> {

	/** Identifier (StateMonitor name) */
	private String prefix;
	
	/**
	 * Constructor.
	 *
	 * @param prefix Identifier (StateMonitor name)
	 */
	public StateChangeLogger(String prefix) {
		this.prefix = prefix;
	}
	
	@Override
	public void onStateChange(E previous, E current) {
		if (Debug.enabled()) {
			// Logs only in debug mode; states are printed via their toString.
			Logger.getRootLogger().debug(prefix + " state changed from " + previous + " to " + current);
		}
	}

}
