package com.galverio.engine.common;

/**
 * Vector helpers on float[3] arrays.
 */
public final class Math3D {

	private Math3D() {
	}

	/**
	 * Scales v to length 1 and returns the length before; a zero vector stays as it is.
	 */
	public static float VectorNormalize(float[] v) {
		// For example, (3, 0, 4) has length 5 and becomes (0.6, 0, 0.8).
		float length = (float)Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
		if (length != 0) {
			v[0] /= length;
			v[1] /= length;
			v[2] /= length;
		}
		return length;
	}

	/**
	 * Rotates point around the unit vector dir by angle (radians, counter-clockwise looking
	 * down dir) and writes the result to dst (Rodrigues' formula).
	 */
	public static void rotatePointAroundVector(float[] dst, float[] dir, float[] point, float angle) {
		// dir must have length 1 for the result to keep point's length.
		float cos = (float)Math.cos(angle);
		float sin = (float)Math.sin(angle);
		float dot = dir[0] * point[0] + dir[1] * point[1] + dir[2] * point[2];
		float x = point[0] * cos + (dir[1] * point[2] - dir[2] * point[1]) * sin + dir[0] * dot * (1 - cos);
		float y = point[1] * cos + (dir[2] * point[0] - dir[0] * point[2]) * sin + dir[1] * dot * (1 - cos);
		float z = point[2] * cos + (dir[0] * point[1] - dir[1] * point[0]) * sin + dir[2] * dot * (1 - cos);
		// All three results are computed before any is written, so dst may be the same array as
		// point.
		dst[0] = x;
		dst[1] = y;
		dst[2] = z;
	}
}
