/*
 * Listener told of each state change with the old and new state.
 */
package com.galverio.devastro.common;

public interface StateChangeCallback<E> {
    void onStateChange(E previous, E current);
}
