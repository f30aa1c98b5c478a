/*
 * Contract for a body moving toward a goal point over time; move advances the stored position,
 * while test predicts the position after a time step and leaves the position unchanged.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public interface MotionModel {
	public void setGoal(Point goal);
	public void setGoalDirect(Point goal);
	public Point getGoal();
	public Point getPosition();
	public void setPosition(Point position);
	public void setSpeed(float speed);
	public float getSpeed();
	public void setPosition(float x, float y);
	public void stop();
	public float move(float timeDelta);
	public Point test(float timeDelta);
}
