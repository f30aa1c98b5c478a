/*
 * Computes where a projectile spawns and where it aims, so that it starts a set distance from the
 * shooter along the line to the target. The aim point always lies beyond that spawn point.
 */
package com.galverio.devastro;

public class SafeFiringOrigin {
	
	public static Point getFireOrigin(Point position, Point target, float distanceFromOrigin) {
		// A zero distance returns copies of the inputs unchanged.
		if(distanceFromOrigin == 0f) return new Point(position);
		Vector2d v = new Vector2d(target.x - position.x, target.y - position.y);
		// Normalises the direction and scales it to the requested distance.
		v.divide(v.getLength());
		v.multiply(distanceFromOrigin);
		return new Point(position.x + v.x, position.y + v.y);
	}
	
	public static Point getFireTarget(Point position, Point target, float distanceFromOrigin) {
		if(distanceFromOrigin == 0f) return new Point(target);
		Vector2d v = new Vector2d(target.x - position.x, target.y - position.y);
		float length = v.getLength();
		// For example, with the shooter at (0,0), the target at (10,0) and a distance of 25, the
		// origin is (25,0) and the aim becomes (26,0); a target at (100,0) is kept.
		if(length < distanceFromOrigin) {
			v.divide(length);
			v.multiply(distanceFromOrigin + 1f);
		}
		return new Point(position.x + v.x, position.y + v.y);
	}
}
