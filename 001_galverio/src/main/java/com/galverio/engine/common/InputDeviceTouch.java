/*
 * Touch input device that accepts events and reports pointer position and touch-down state.
 */
package com.galverio.engine.common;

public interface InputDeviceTouch extends InputDevice {
    public void addTouchEvent(InputEvent event);
    public float x();
    public float y();
    public boolean isTouchDown();
}
