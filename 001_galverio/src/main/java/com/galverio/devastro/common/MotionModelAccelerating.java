package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;

/**
 * motion model with constantly moving body that starts slowly
 * and then accelerates to target max speed.
 */
public class MotionModelAccelerating implements MotionModel {
	private Point position;
	private float maxSpeed;
	private float acceleration;
	private float previousSpeed;
	private GoalSwitch goalSwitch;
	
	public MotionModelAccelerating(Point position, float maxSpeed, float acceleration, GoalSwitch goalSwitch) {
		// Copies the caller's point so later changes to it do not move this body.
		this.position = new Point(0, 0);
		this.maxSpeed = maxSpeed;
		this.position.x = position.x;
		this.position.y = position.y;
		this.goalSwitch = goalSwitch;
		this.acceleration = acceleration;
		
		// Goal starts at the start position, so the body rests until a goal is set.
		goalSwitch.setGoalDirect(position);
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
		goalSwitch.setGoal(goal);
	}
	
	public void setGoalDirect(Point goal) {
		goalSwitch.setGoalDirect(goal);
	}
	
	public Point getGoal() {
		return goalSwitch.getGoal();
	}
	
	/**
	 * Stop body (set goal to current position)
	 */
	public void stop() {
		goalSwitch.setGoalDirect(position);
		// Clearing the speed makes the next move accelerate again from zero.
		previousSpeed = 0;
	}
	
	// intentionally empty; use linear motion model for a fixed speed
	public void setSpeed(float speed) {}
	
	public float getSpeed() {
		return previousSpeed;
	}

	/**
	 * Beyond 100 units from the goal, speed grows by acceleration per call up to maxSpeed. Inside
	 * 100 it targets a speed proportional to distance: maxSpeed 200 at distance 50 targets 100.
	 * Increases are capped by acceleration, but decreases are not, so speed can drop at once.
	 * Acceleration applies per call, whatever timeDelta is.
	 */
	private float getAdjustedSpeed() {
		final float distance = 100;
				
		float distanceToGoal = Geometry.distance(position, goalSwitch.getGoal());
		float speed;

		if (distanceToGoal < distance) {
			float newSpeed = distanceToGoal*maxSpeed/distance;
			float delta = Math.min(newSpeed-previousSpeed, acceleration);
			speed = previousSpeed + delta;
		} else {
			speed = Math.min(maxSpeed, previousSpeed + acceleration);
		}
		
		return speed;
	}
	/**
	 * Move object for specified time
	 * 
	 * @param timeDelta time to move
	 * @return time left after reaching the goal, or -1 if the goal was not reached
	 */
	public float move(float timeDelta) {
		// Only move stores the new speed; test computes it without changing state.
		previousSpeed = getAdjustedSpeed();
		final Point goal = goalSwitch.getGoal();
		float moveResult = Geometry.move(position, goal, previousSpeed, timeDelta);
		if (moveResult >= 0) {
			return moveResult;
		} else {
			float distanceFromGoal = Geometry.distance(position, goal);
			float goalReachDistance = goalSwitch.getReachDistance();
			// Within the goal switch's reach distance the goal counts as reached, and the whole
			// timeDelta is reported as left over.
			if (distanceFromGoal < goalReachDistance) {
				return timeDelta;
			} else {
				return -1;
			}
		}
	}
	
	/**
	 * Test position after moving specified time
	 * Result is a new point, current position is not changed
	 */
	public Point test(float timeDelta) {
		Point test = new Point(position);
		// The preview matches the next move only if the goal and speed state do not change in
		// between.
		Geometry.move(test, goalSwitch.getGoal(), getAdjustedSpeed(), timeDelta);
		return test;
	}
	
	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}
}
