/*
 * Moves a point along segment a–b as position = a + unitAxis·length·(sin(t + 100·offset)+1)/2.
 * This sweeps the whole segment, and the random offset gives each point its own phase.
 */
package com.galverio.devastro;

public class LaserPoint {
	private Point origin;
	private Vector2d axis;
	private float length;
	private float offset;
	private Point position;
	
	public LaserPoint(Point a, Point b) {
		super();
		axis = new Vector2d(b.x - a.x, b.y - a.y);
		length = axis.normalize();
		offset = Random.nextFloat();
		origin = a;
		position = new Point();
	}
	
	public void update(float time) {
		Vector2d v = new Vector2d(axis);
		v.multiply((float) (Math.sin(time + offset * 100f) + 1.0) * length * 0.5f);
		position.x = origin.x + v.x;
		position.y = origin.y + v.y;
	}
	
	public Point getPosition() {
		return position;
	}
}
