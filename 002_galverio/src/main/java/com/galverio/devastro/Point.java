package com.galverio.devastro;

/**
 * Mutable 2D point in game coordinates.
 */
public class Point
{
	public float x;
	public float y;

	public Point()
	{
	}

	public Point(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/* Copy constructor. */
	public Point(Point p)
	{
		x = p.x;
		y = p.y;
	}
}
