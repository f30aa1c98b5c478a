/*
 * Moves a point toward a goal at a fixed speed; setGoal and setGoalDirect both just copy the
 * goal's coordinates. Setters copy into private Points, while getPosition and getGoal return those
 * internal objects themselves, so changing a returned Point changes the model.
 */
package com.galverio.devastro;

/**
 * Model for constant speed linear motion
 */
public class MotionModelLinear implements MotionModel
{
	private Point position;
	private Point goal;
	private float speed;
	
	public MotionModelLinear(Point position, float speed)
	{
		this.position = new Point(0, 0);
		this.goal = new Point(0, 0);
		this.speed = speed;
		this.position.x = position.x;
		this.position.y = position.y;
		this.goal.x = position.x;
		this.goal.y = position.y;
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
	public Point getPosition()
	{
		return position;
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
	
	@Override
	public Point getGoal()
	{
		return goal;
	}
	
	@Override
	public void stop()
	{
		this.goal.x = this.position.x;
		this.goal.y = this.position.y;
	}
	
	@Override
	public boolean move(float timeDelta)
	{
		return Geometry.move(position, goal, speed, timeDelta);
	}
	
	@Override
	public Point test(float timeDelta)
	{
		// Prediction moves a copy, leaving the model's position untouched.
		Point test = new Point(this.position);
		Geometry.move(test, this.goal, speed, timeDelta);
		return test;
	}
	
	@Override
	public void setSpeed(float speed)
	{
		this.speed = speed;		
	}
	
	@Override
	public float getSpeed()
	{
		return speed;
	}
}
