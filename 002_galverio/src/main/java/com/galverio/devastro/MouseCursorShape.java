/*
 * Cursor shapes, each mapped to a frame index of the cursor sprite.
 */
package com.galverio.devastro;

public enum MouseCursorShape
{
	POINTER(0),
	CROSSHAIR(1);
	
	public int frame;
	
	MouseCursorShape(int frame)
	{
		this.frame = frame;
	}
}
