package com.galverio.engine.common;

// \note We assume that any mouse can have more than one button, i.e. buttons 0, 1, and 2, even though the
// actual hardware may not. This is so that we don't run into complexity when porting between platforms, such as mac vs. windows.
public interface InputDeviceMouse extends InputDevice, Position {
	/**
	 * Coordinates are in virtual screen space as configured by setScreenSize.
	 */
	public float x();
	public float y();
	public boolean isButtonDown(int button);
	public boolean moved();
	public boolean clicked();
	public void hideNativeCursor();
	public boolean clicked(int button);
	/**
	 * Maps view coordinates to virtual coordinates. The margins are the offsets of the view inside
	 * the window.
	 */
	public void setScreenSize(int virtualWidth, int virtualHeight, int viewWidth, int viewHeight, int marginX, int marginY);
}
