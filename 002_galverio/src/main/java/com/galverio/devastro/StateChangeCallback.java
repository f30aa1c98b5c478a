/*
 * Receives the old and new states when a watched state changes.
 */
package com.galverio.devastro;

public interface StateChangeCallback<E> {

	public void onStateChange(E oldState, E newState);
	
}
