package com.galverio.devastro;

/**
 * Mutable 2D vector; most operations change this instance and return it so calls can be chained.
 */
public class Vector2d
{
	/* Coordinate components */
	public float x;	// Projection on the x axis
	public float y; // Projection on the y axis

	/* Vector2d
	 * Constructor with two X and Y components. */
	public  Vector2d(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/* Vector2d
	 * Empty constructor for more fine-grained object creation. */
	public Vector2d()
	{
	}

	/* Vector2d
	 * Copy constructor. */
	public Vector2d(Vector2d t)
	{
		x = t.x;
		y = t.y;
	}

	/* crossProduct
	 * Calculates the 2D cross product of two vectors, a scalar equal to
	 *     |a||b|sin(a,b)
	 */
	public float crossProduct(Vector2d t)
	{
		// Positive when t lies counterclockwise from this vector.
		return (x * t.y) - (y * t.x);
	}

	/* dotProduct
	 * Calculates the dot product of two vectors. The dot product of two
	 * vectors is a scalar with the length:
	 *     |a||b|cos(a,b)
	 * and no direction.
	 */
	public float dotProduct(Vector2d t)
	{
		return (x * t.x) + (y * t.y);
	}

	/* multiply
	 * Multiply this vector with a scalar. */
	public Vector2d multiply(float scalar)
	{
		x *= scalar;
		y *= scalar;

		return this;
	}

	/* divide
	 * Divide this vector with a scalar. */
	public Vector2d divide(float scalar)
	{
		// Dividing by zero gives infinite or NaN components.
		x /= scalar;
		y /= scalar;

		return this;
	}


	/* add
	 * Adds another vector to this vector. */
	public Vector2d add(Vector2d t)
	{
		x += t.x;
		y += t.y;

		return this;
	}

	/* sub
	 * Subtract another vector from this vector. */
	public Vector2d sub(Vector2d t)
	{
		x -= t.x;
		y -= t.y;

		return this;
	}

	/* invert
	 * Inverts the vector, which is the equivalent of flipping
	 * its direction 180 degrees. */
	public Vector2d invert()
	{
		x = -x;
		y = -y;

		return this;
	}

	/* getLength
	 * Calculates the length of the vector. */
	public float getLength()
	{
		return (float) Math.sqrt(x * x + y * y);
	}

	/* getLengthSquared
	 * Calculates the squared length of the vector. This is faster to compute and
	 * useful for comparisons and physics. */
	public float getLengthSquared()
	{
		return x * x + y * y;
	}

	/* isZero
	 * Check if this vector's length is zero. */
	public boolean isZero()
	{
		// Exact comparison; a tiny nonzero vector is not zero.
		return x == 0.0f && y == 0.0f;
	}

	/* normalize
	 * Normalizes the vector (leaving direction intact) so that
	 * its length is 1.0. Returns the previous length. */
	public float normalize()
	{
		float length = getLength();
		// A zero vector is left unchanged instead of turning into NaN.
		if (length == 0.0f)
		{
			return 0.0f;
		}

		x *= 1.0f / length;
		y *= 1.0f / length;

		return length;
	}

	/* getAngle
	 * Returns the angle between this vector and another vector. */
	public float getAngle(Vector2d t)
	{
		float dot = dotProduct(t);
		float cross = crossProduct(t);

		// Signed angle in radians from this vector to t, in the range -pi to pi.
		return (float) Math.atan2(cross, dot);
	}

	/* rotate
	 * Rotates this vector by radians counterclockwise around origo. For
	 * clockwise rotation, use negative radians. */
	public Vector2d rotate(float radians)
	{
		// The old x is kept because the new y still needs it after x is overwritten.
		float tx = x;

		x = x * (float) Math.cos(radians) - y * (float) Math.sin(radians);
		y = tx * (float) Math.sin(radians) + y * (float) Math.cos(radians);

		return this;
	}

	/* rotate
	 * Sets this vector to its offset from rotCenter, rotated by radians
	 * counterclockwise. For clockwise rotation, use negative radians. */
	public Vector2d rotate(Vector2d rotCenter, float radians)
	{
		// The result is not moved back by rotCenter: rotating (2,1) about (1,1) by pi/2 gives
		// (0,1), not (1,2).
		Vector2d p = new Vector2d(this); // Create a copy of myself
		p.sub(rotCenter); // Subtract the rotation center from myself
		p.rotate(radians); // Rotate this vector

		/* Assign the result to myself */
		this.x = p.x;
		this.y = p.y;

		return this;
	}

	/* clamp
	 * Makes sure the components of the vector lie between min and max. */
	public Vector2d clamp(Vector2d min, Vector2d max)
	{
		// If min exceeds max on an axis, the min component wins.
		this.x = x < min.x ? min.x : x > max.x ? max.x : x;
		this.y = y < min.y ? min.y : y > max.y ? max.y : y;

		return this;
	}

	/* scaleAdd
	 * Sets this instance to t1 multiplied by the scalar s, plus t2.
	 *
	 * Inputs are:
	 * @param s scalar value to be multiplied
	 * @param t1 tuple to be scaled
	 * @param t2 tuple to be added
	 */
	public Vector2d scaleAdd(float s, Vector2d t1, Vector2d t2)
	{
		x = s*t1.x + t2.x;
		y = s*t1.y + t2.y;

		return this;
	}

	/* scaleAdd
	 * Multiplies this instance by the scalar s and adds t1. Result
	 * is placed into this instance.
	 *
	 * Inputs are:
	 * @param s scalar value to be multiplied
	 * @param t1 tuple to be added
	 */
	public Vector2d scaleAdd(float s, Vector2d t1)
	{
		// Reads the old components before writing, so t1 may be this vector itself.
		x = s*x + t1.x;
		y = s*y + t1.y;

		return this;
	}

	/* scale
	 * Sets this vector to t1 scaled by s
	 * @param s scalar value to be multiplied
	 * @param t1 tuple to be scaled
	 */
	public Vector2d scale(float s, Vector2d t1)
	{
		x = s*t1.x;
		y = s*t1.y;

		return this;
	}
}
