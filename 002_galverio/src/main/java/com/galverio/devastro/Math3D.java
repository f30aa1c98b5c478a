package com.galverio.devastro;

/**
 * Quake-style vector math on float[3] arrays.
 */
public class Math3D
{
	/* Normalizes v in place and returns its previous length; a zero vector is left unchanged. */
	public static float VectorNormalize(float[] v)
	{
		float length = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
		// A zero vector would give NaN when divided.
		if (length != 0.0f)
		{
			v[0] /= length;
			v[1] /= length;
			v[2] /= length;
		}
		return length;
	}

	/* Rotates point by degrees around the unit vector dir (right-hand rule) into dst, which must not
	 * be point. Uses Rodrigues' rotation formula. */
	public static void RotatePointAroundVector(float[] dst, float[] dir, float[] point, float degrees)
	{
		// dir is not normalized here. Example: dir (0, 0, 1), point (1, 0, 0), 90 degrees gives
		// (0, 1, 0).
		double angle = Math.toRadians(degrees);
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float dot = dir[0] * point[0] + dir[1] * point[1] + dir[2] * point[2];
		// dir x point
		float cx = dir[1] * point[2] - dir[2] * point[1];
		float cy = dir[2] * point[0] - dir[0] * point[2];
		float cz = dir[0] * point[1] - dir[1] * point[0];
		dst[0] = point[0] * cos + cx * sin + dir[0] * dot * (1 - cos);
		dst[1] = point[1] * cos + cy * sin + dir[1] * dot * (1 - cos);
		dst[2] = point[2] * cos + cz * sin + dir[2] * dot * (1 - cos);
	}
}
