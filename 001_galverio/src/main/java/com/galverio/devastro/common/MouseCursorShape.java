/*
 * Cursor shapes, each mapped to a frame index of the cursor sprite.
 */
package com.galverio.devastro.common;

public enum MouseCursorShape {
	POINTER(0),
	CROSSHAIR(1);
	
	public int frame;

	private MouseCursorShape(int frame) {
		this.frame = frame;
	}
}
