/*
 * Moves a point toward the goal held by a GoalSwitch. Speed rises by at most acceleration per step
 * up to maxSpeed, and within 100 units it falls in proportion to the remaining distance. move
 * stores the new speed and position. test predicts one step on a copy without changing either.
 */
package com.galverio.devastro;

/**
 * Model for smooth motion with stopping at destination point
 *
 */
public class MotionModelAccelerating implements MotionModel
{
	private Point position;
	private float maxSpeed;
	private float acceleration;
	private float previousSpeed;
	private GoalSwitch goalSwitch;
	
	public MotionModelAccelerating(
			Point position, 
			float maxSpeed, 
			float acceleration, 
			GoalSwitch goalSwitch)
	{
		// Copies the start coordinates into its own Point; the goal switch is set to the start
		// point, so the model begins at rest.
		this.position = new Point(0, 0);
		this.maxSpeed = maxSpeed;
		this.position.x = position.x;
		this.position.y = position.y;
		this.goalSwitch = goalSwitch;
		this.acceleration = acceleration;
		goalSwitch.setGoalDirect(position);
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
		goalSwitch.setGoal(goal);
	}
	
	@Override
	public void setGoalDirect(Point goal)
	{
		goalSwitch.setGoalDirect(goal);
	}

	@Override
	public Point getGoal()
	{
		return goalSwitch.getGoal();
	}

	@Override
	public void stop()
	{
		goalSwitch.setGoalDirect(position);
		previousSpeed = 0.0f;
	}

	@Override
	public void setSpeed(float speed)
	{
		// NOOP
	}

	@Override
	public float getSpeed()
	{
		return previousSpeed;
	}

	private float getAdjustedSpeed()
	{
		float distance = Geometry.distance(position, goalSwitch.getGoal());
		
		if (distance < 100.0f)
		{
			float newSpeed = distance * (maxSpeed / 100.0f);
			// Within 100 units the target speed is distance times maxSpeed/100, and only increases
			// are capped by acceleration; maxSpeed 200 at distance 50 targets 100 and drops
			// straight to it.
			float delta = Math.min(newSpeed - previousSpeed, acceleration);
			return previousSpeed + delta;
		}
		else
		{
			return Math.min(maxSpeed, previousSpeed + acceleration);
		}
	}
	
	@Override
	public boolean move(float timeDelta)
	{
		previousSpeed = getAdjustedSpeed();
		Geometry.move(position, goalSwitch.getGoal(), previousSpeed, timeDelta);
		return goalSwitch.reached(position);
	}

	@Override
	public Point test(float timeDelta)
	{
		Point test = new Point(this.position);
		Geometry.move(test, goalSwitch.getGoal(), getAdjustedSpeed(), timeDelta);
		return test;
	}
	
	public void setMaxSpeed(float speed)
	{
		this.maxSpeed = speed;
	}
}
