/*
 * Kinds of input event; NONE marks an event that InputEvent.discard has cleared.
 */
package com.galverio.engine.common;

public enum InputEventType {
	KEY_PRESS,
	KEY_RELEASE,
	KEY_PRESS_REPEAT,
	MOUSE_PRESS,
	MOUSE_RELEASE,
	MOUSE_WHEEL,
	MOUSE_MOVE,
	TOUCH_DOWN,
	TOUCH_UP,
	TOUCH_MOVE,
	NONE;
}
