/*
 * Computes the endpoints of a shot: the start sits a fixed distance from the shooter along the aim
 * line, and the end lies beyond that start.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Vector2d;

public class SafeFiringOrigin {

	public static Point getFireOrigin(Point position, Point target, float distanceFromOrigin) {
		// A zero distance returns the shooter's own position.
		if (distanceFromOrigin == 0) {
			return new Point(position);
		}
		Vector2d v = new Vector2d(target.x - position.x, target.y - position.y);
		v.divide(v.getLength());
		v.multiply(distanceFromOrigin);
		return new Point(position.x + v.x, position.y + v.y);
	}

	public static Point getFireTarget(Point position, Point target, float distanceFromOrigin) {
		if (distanceFromOrigin == 0) {
			return new Point(target);
		}
		Vector2d v = new Vector2d(target.x - position.x, target.y - position.y);
		float length = v.getLength();
		// A target nearer than the distance is pushed out to that distance plus one: shooter
		// (0,0), target (3,4) and distance 25 give origin (15,20) and target (15.6,20.8).
		if (length < distanceFromOrigin) {
			v.divide(length);
			v.multiply(distanceFromOrigin + 1.0f);
		}
		return new Point(position.x + v.x, position.y + v.y);
	}

}
