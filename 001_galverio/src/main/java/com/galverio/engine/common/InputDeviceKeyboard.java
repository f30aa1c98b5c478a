package com.galverio.engine.common;

/** Interface through which clients of the keyboard get information about key strokes. */
public interface InputDeviceKeyboard extends InputDevice {
	/** Returns true once when a key is first pressed. */
	public boolean pressed(int keycode);
	
	/**
	    Returns true once when a key is first pressed.
	    If \a discard is true, the event will not be registered by any other object.
	*/
	public boolean pressed(int keycode, boolean discard);

	/** Returns true if a key is currently pressed over multiple calls. */
	public boolean isKeyDown(int... keycodes);
}
