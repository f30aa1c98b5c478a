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
		// Copies the coordinates, so later changes to either point leave the other unchanged.
		x = p.x;
		y = p.y;
	}

	/* Equal coordinates make equal points; Geometry.move and the path agents compare goals. */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Point)) return false;
		Point p = (Point) o;
		return x == p.x && y == p.y;
	}

	@Override
	public int hashCode()
	{
		// Mixes both coordinates, so (1, 2) and (2, 1) hash differently.
		return 31 * Float.hashCode(x) + Float.hashCode(y);
	}
}
