/*
 * Holds a position and goal that change only through the setters; move never moves the point and
 * always reports the goal reached, stop does nothing and speed is always 0.
 */
package com.galverio.devastro;

/**
 * Model for static (non-moving) actors
 */
public class MotionModelStatic implements MotionModel
{
	private Point position;
	private Point goal;
	
	public MotionModelStatic()
	{
		this.position = new Point();
		this.goal = new Point();
	}
	
	@Override
	public Point getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(Point position)
	{
		this.position.x = position.x;
		this.position.y = position.y;
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		this.position.x = x;
		this.position.y = y;
	}
	
	@Override
	public boolean move(float timeDelta)
	{
		return true;
	}

	@Override
	public Point getGoal()
	{
		return goal;
	}

	@Override
	public void setGoal(Point goal)
	{
		this.goal.x = goal.x;
		this.goal.y = goal.y;
	}

	@Override
	public void setGoalDirect(Point goal)
	{
		this.goal.x = goal.x;
		this.goal.y = goal.y;
	}
	
	/**
	 * Nothing to stop; the goal is left as it was.
	 */
	@Override
	public void stop()
	{
	}
	
	@Override
	public Point test(float timeDelta)
	{
		// Returns the internal Point rather than a copy, so changing the result moves the model.
		return this.position;
	}
	
	@Override
	public void setSpeed(float speed)
	{
		// NOOP
	}
	
	@Override
	public float getSpeed()
	{
		return 0;
	}
}
