/*
 * Carries one input event; which fields are set depends on its type.
 */
package com.galverio.devastro;

public class InputEvent {
	public InputEventType type;
	public int key = 0;
	public char character = 0;
	public Point position;
	public Point positionDelta;
	public int wheelDelta = 0;
	public int button = 0;
}
