package com.galverio.engine.common;

import java.util.ArrayList;

// Main handler of all input.
// Each InputDevice has a base interface (i.e. InputDeviceKeyboard), and a platform specific implementation
// used to process device-specific data.
public class Input {
	/**
	 * These are static globals shared by the whole process. The device fields stay null until
	 * assigned.
	 */
	public static ArrayList<InputEvent> queue = new ArrayList<InputEvent>();
	public static InputDeviceTouch touch;
	public static InputDeviceKeyboard keyboard;
	public static InputDeviceMouse mouse;
}
