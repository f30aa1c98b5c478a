/*
 * Kinds of InputEvent that InputDevice produces, keyboard first, then mouse.
 */
package com.galverio.devastro;

public enum InputEventType {
	KEY_PRESS,
	KEY_RELEASE,
	KEY_PRESS_REPEAT,
	MOUSE_PRESS,
	MOUSE_RELEASE,
	MOUSE_WHEEL,
	MOUSE_MOVE,
}
