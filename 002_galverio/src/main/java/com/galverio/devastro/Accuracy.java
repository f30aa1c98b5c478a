package com.galverio.devastro;

/**
 * Methods for aiming and simulation of accuracy of weapons.
 */
public class Accuracy {

	/** 
	 * Simulates weapon inaccuracy by offsetting aim.
	 * 
	 * @param target the target coordinates without accuracy
	 * @param accuracy accuracy spread area
	 * @return target coordinates deviated according to accuracy
	 */
	public static Point aim(Point target, float accuracy) {
		// Zero accuracy returns the same Point instance, not a copy.
		if (accuracy == 0f) {
			return target;
		}
		// Offset per axis lies in [-accuracy/2, accuracy/2); accuracy 10 moves x by at most 5
		// either way.
		float x = target.x + (Random.nextFloat() - 0.5f) * accuracy;
		float y = target.y + (Random.nextFloat() - 0.5f) * accuracy;
		return new Point(x, y);
	}
	
}
