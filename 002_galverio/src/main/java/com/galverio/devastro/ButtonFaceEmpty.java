/*
 * Gives a button a fixed-size face at zero relative offset that takes up layout space but draws
 * nothing when rendered.
 */
package com.galverio.devastro;

public class ButtonFaceEmpty implements ButtonFace {
	private float width;
	private float height;
	/**
	 * Never reassigned here, so every getRelativePosition call returns this same Point instance.
	 */
	private Point relativePosition = new Point(0, 0);

	public ButtonFaceEmpty(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public Point getRelativePosition() {
		return this.relativePosition;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public void render(Point marginAdjustedPosition, boolean hot) {
		// Do nothing: This face is empty!
	}
}
