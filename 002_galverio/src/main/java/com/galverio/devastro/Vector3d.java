package com.galverio.devastro;

/**
 * Mutable 3D vector, the 3D sibling of Vector2d; operations change this instance and return it.
 */
public class Vector3d
{
	public float x;
	public float y;
	public float z;

	public Vector3d(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/* multiply
	 * Multiply this vector with a scalar. */
	public Vector3d multiply(float scalar)
	{
		// Returns this so calls chain, as in v.multiply(2).multiply(3).
		x *= scalar;
		y *= scalar;
		z *= scalar;

		return this;
	}

	/* normalize
	 * Normalizes the vector so that its length is 1.0. Returns the previous length. */
	public float normalize()
	{
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		// A zero vector is left unchanged instead of turning into NaN.
		if (length == 0.0f)
		{
			return 0.0f;
		}

		x /= length;
		y /= length;
		z /= length;

		// For example, (3, 0, 4) becomes (0.6, 0, 0.8) and 5 is returned.
		return length;
	}
}
