/*
 * Measures a body's movement. savePosition records the current position, and update copies that
 * record into previousPosition. The vector, velocity and direction all compare the live position
 * with previousPosition, which starts at the construction position.
 */
package com.galverio.devastro;

public class MotionTracker
{
	private Point previousPosition;
	private Point savedPosition;
	private Body body;
	
	public MotionTracker(Body body)
	{
		this.body = body;
		previousPosition = new Point(body.getPosition());
		savedPosition = new Point(body.getPosition());
	}
	
	public Direction getDirection()
	{
		return Direction.fromVector(getVector());
	}
	
	public Point getPreviousPosition()
	{
		return previousPosition;
	}
	
	public Vector2d getVector()
	{
		return new Vector2d(
				body.getPosition().x - previousPosition.x, 
				body.getPosition().y - previousPosition.y);
	}
	
	public float getVelocity()
	{
		// Straight-line distance between the current and previous positions, not divided by any
		// time.
		return Geometry.distance(body.getPosition(), previousPosition);
	}
	
	public void savePosition()
	{
		savedPosition.x = body.getPosition().x;
		savedPosition.y = body.getPosition().y;		
	}
	
	public void update()
	{
		previousPosition.x = savedPosition.x;
		previousPosition.y = savedPosition.y;
	}
}
