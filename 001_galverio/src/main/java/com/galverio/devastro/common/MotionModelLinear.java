package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;

public class MotionModelLinear implements MotionModel {
	private Point position;
	private Point goal;
	private float speed;
	
	/**
	 * Position is copied and the goal starts there, so a new body stays put until setGoal.
	 */
	public MotionModelLinear(Point position, float speed) {
		this.position = new Point(0, 0);
		this.goal = new Point(0, 0);
		this.speed = speed;
		this.position.x = position.x;
		this.position.y = position.y;
		goal.x = position.x;
		goal.y = position.y;
	}
	
	public void setPosition(Point position) {
		this.position.x = position.x;
		this.position.y = position.y;
	}
	
	/**
	 * Set body position directly
	 */
	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public Point getPosition() {
		return position;
	}
	
	/**
	 * Set object position goal
	 */
	public void setGoal(Point goal) {
		this.goal.x = goal.x;
		this.goal.y = goal.y;
	}

	/**
	 * Same as setGoal in this model.
	 */
	public void setGoalDirect(Point goal) {
		this.goal.x = goal.x;
		this.goal.y = goal.y;
	}

	/**
	 * Returns the internal point; changing it changes the goal.
	 */
	public Point getGoal() {
		return goal;
	}
	
	/**
	 * Stop body (set goal to current position)
	 */
	public void stop() {
		goal.x = position.x;
		goal.y = position.y;
	}
	
	/**
	 * Move object for specified time
	 * 
	 * @param timeDelta time to move
	 * @return result of Geometry.move for the current goal and speed
	 */
	public float move(float timeDelta) {
		// Constant speed with no acceleration or easing near the goal.
		return Geometry.move(position, goal, speed, timeDelta);
	}
	
	/**
	 * Test position after moving specified time
	 * Result is a new point, current position is not changed
	 */
	public Point test(float timeDelta) {
		Point test = new Point(position);
		Geometry.move(test, goal, speed, timeDelta);
		return test;
	}
	
	/**
	 * Set move speed
	 */
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public float getSpeed() {
		return speed;
	}
}
