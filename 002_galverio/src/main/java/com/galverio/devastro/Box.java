/*
 * Axis-aligned rectangle given by its top-left position and its size; each constructor creates its
 * own Point for the position.
 */
package com.galverio.devastro;

public class Box {

	public Point position;
	public float width;
	public float height;

	public Box(Box box) {
		this.position = new Point(box.position);
		this.width = box.width;
		this.height = box.height;
	}

	public Box(float x, float y, float width, float height) {
		this.position = new Point(x, y);
		this.width = width;
		this.height = height;
	}

	public Box(Point position, float width, float height) {
		this.position = new Point(position);
		this.width = width;
		this.height = height;
	}

	/**
	 * Width and height are coordinate differences, so a bottomRight left of or above topLeft gives
	 * a negative size.
	 */
	public Box(Point topLeft, Point bottomRight) {
		this.position = new Point(topLeft);
		this.width = bottomRight.x - topLeft.x;
		this.height = bottomRight.y - topLeft.y;
	}

}
