/*
 * Mouse that stays at (0, 0), reports no buttons, movement or clicks, and ignores poll, update,
 * cursor and screen size calls, so code written against InputDeviceMouse runs with no input from
 * it.
 */
package com.galverio.engine.common;

public class InputDeviceMouseNull implements InputDeviceMouse {
	public InputDeviceMouseNull() {
	}

	@Override
	public void poll() {		
	}

	@Override
	public float x() {
		return 0f;
	}

	@Override
	public float y() {
		return 0f;
	}

	@Override
	public boolean isButtonDown(int button) {
		return false;
	}

	public void update() {}

	@Override
	public boolean moved() {
		return false;
	}

	@Override
	public boolean clicked() {
		return false;
	}

	@Override
	public void hideNativeCursor() {		
	}

	@Override
	public boolean clicked(int button) {
		return false;
	}

	@Override
	public void setScreenSize(int virtualWidth, int virtualHeight, int viewWidth, int viewHeight,
			int marginX, int marginY) {		
	}

}
