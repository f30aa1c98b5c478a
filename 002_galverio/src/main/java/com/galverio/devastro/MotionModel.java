package com.galverio.devastro;

/**
 * Computes an actor's movement toward a goal point; implementations may ignore speed.
 */
public interface MotionModel
{
	public void setPosition(Point position);
	public void setGoal(Point goal);
	public void setGoalDirect(Point goal);
	public Point getGoal();
	public Point getPosition();
	public void setSpeed(float speed);
	public float getSpeed();
	public void setPosition(float x, float y);
	public void stop();
	
	/**
	 * Predicts the position after the given time without moving.
	 * 
	 * @param timeDelta
	 * @return Point, where the position will be at the end of the motion
	 */
	public Point test(float timeDelta);
	
	/**
	 * Executes a single step of motion.
	 * 
	 * @param timeDelta
	 * @return True, when the goal point is reached.
	 */
	public boolean move(float timeDelta);
}
