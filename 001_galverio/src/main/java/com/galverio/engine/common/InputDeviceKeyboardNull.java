/*
 * Keyboard that never reports a press or a held key and does nothing on poll or update, so callers
 * can hold a keyboard that produces no input.
 */
package com.galverio.engine.common;

/** Null implementation of a keyboard. */
public class InputDeviceKeyboardNull  implements InputDeviceKeyboard {
	public InputDeviceKeyboardNull() {}
	public void poll() {}
	public boolean pressed(int keycode) { return false; }
	public boolean pressed(int keycode, boolean discard) { return false; }
	public boolean isKeyDown(int... keycode) { return false; }
	public void update() {}
}
