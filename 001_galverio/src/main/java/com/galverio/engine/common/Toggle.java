/*
 * Declares an on/off switch that can be queried, switched on, switched off or flipped.
 */
package com.galverio.engine.common;

public interface Toggle {
    boolean enabled();
    void enable();
    void disable();
    void toggle();
}
