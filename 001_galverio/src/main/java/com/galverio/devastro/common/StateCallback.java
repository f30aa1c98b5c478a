/*
 * Per-state hooks that StateSwitcher calls on leaving a state, entering it and on every update.
 */
package com.galverio.devastro.common;

public interface StateCallback<E> {
    void process(StateSwitcher<E> stateSwitcher);

    void enter(E previousState);

    void leave(E nextState);
}
