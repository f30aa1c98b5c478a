package com.galverio.engine.common;

public interface InputDevice {

	/**
	 * Collects raw input from the device.
	 */
	public void poll();
	
	/** Sort and handle input events. */
	public void update();
}
