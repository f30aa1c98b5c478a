/*
 * Motion model for a body that never moves: the goal is stored and speed is ignored, and neither
 * ever changes the position.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * motion model with fixed body position
 * */
public class MotionModelStatic implements MotionModel {
	private Point position;
	private Point goal;
	public MotionModelStatic() {
		position = new Point();
		goal = new Point();
	}
	public Point getPosition() {
		return position;
	}
	public void setPosition(Point position) {
		this.position.x = position.x;
		this.position.y = position.y;	
	}
	public void setPosition(float x, float y) {
		this.position.x = x;
		this.position.y = y;	
		
	}
	/**
	 * Reports the whole time step as unused, as if the goal were already reached.
	 */
	public float move(float timeDelta) {
		return timeDelta;
	}
	public Point getGoal() {
		return goal;
	}
	public void setGoal(Point goal) {
		this.goal.x = goal.x;
		this.goal.y = goal.y;	
		
	}
	public void setGoalDirect(Point goal) {
		this.goal.x = goal.x;
		this.goal.y = goal.y;	
		
	}
	public void stop() {

	}
	/**
	 * Returns the live position object rather than a new point, so a caller that modifies the
	 * result moves the body.
	 */
	public Point test(float timeDelta) {
		return position;
	}
	public void setSpeed(float speed) {
		
	}
	public float getSpeed() {
		return 0;
	}

}
