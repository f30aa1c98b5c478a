/*
 * Hooks a state gets on entry, on exit and when processed by a StateSwitcher.
 */
package com.galverio.devastro;

public interface StateCallback<E> {

	public void enter(E fromState);

	public void leave(E toState);

	public void process(StateSwitcher<E> switcher);
}
