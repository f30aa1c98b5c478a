/*
 * Derives a body's motion by comparing its current position with an earlier snapshot held in
 * previousPosition. savePosition records a snapshot, and update copies it into previousPosition
 * and clears the accumulated platform motion, so the order of these two calls decides which
 * interval the vector, direction and speed cover.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Vector2d;

/**
 * Helper class that allows to get motion direction and velocity
 */
public class MotionTracker {
	private Point previousPosition;
	private Point savedPosition;
	private Body body;
	private Vector2d platformMotion = new Vector2d();
	
	public MotionTracker(Body body) {
		this.body = body;
		previousPosition = new Point(body.getPosition());
		savedPosition = new Point(body.getPosition());
	}
	
	public Direction getDirection() {
		return Direction.fromVector(getVector());
	}
	
	public Direction16 getDirection16() {
		return Direction16.fromVector(getVector());
	}
	
	public Point getPreviousPosition() {
		return previousPosition;
	}
	
	public Vector2d getVector() {
		return new Vector2d(body.getPosition().x - previousPosition.x, body.getPosition().y - previousPosition.y);
	}
	
	/**
	 * Platform displacement is added to the old position so that a body only carried by a platform
	 * reports not moving; for example, previous (10,5) plus platform (3,0) equals current (13,5),
	 * which gives false.
	 */
	public boolean moving() {
		Point previousPositionNoPlatforms = new Point(previousPosition);	
		previousPositionNoPlatforms.x += platformMotion.x;
		previousPositionNoPlatforms.y += platformMotion.y;
		return !body.getPosition().equals(previousPositionNoPlatforms);
	}
	
	/**
	 * Distance covered since previousPosition, not divided by time, so it is per update interval.
	 */
	public float getSpeed() {
		return Geometry.distance(body.getPosition(), previousPosition);
	}
	
	public void addPlatformMotion(Vector2d motion) {
		// Motions from several platforms add up until update resets the total.
		this.platformMotion.add(motion);
	}
	
	public void savePosition() {
		this.savedPosition.x = body.getPosition().x;
		this.savedPosition.y = body.getPosition().y;
	}
	
	public void update() {
		previousPosition.x = savedPosition.x;
		previousPosition.y = savedPosition.y;
		platformMotion.x = 0;
		platformMotion.y = 0;
	}
}
