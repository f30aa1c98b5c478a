package com.galverio.devastro;

/**
 * Calculates opacity for fading in and out effects
 */

public class Fade {

	/**
	 * Calculate opacity for the specified duration and interval of fade out
	 */
	public static float out(float age, float duration, float fadeOutInterval) {
		if (age > duration) {
			return 0;
		} else {
			// Opacity stays at 1 until the last fadeOutInterval seconds. Example: with duration 5
			// and interval 1, age 4.5 gives 0.5.
			if (duration - age > fadeOutInterval) {				
				return 1;
			} else {
				return 1 - (age - (duration - fadeOutInterval)) / fadeOutInterval;
			}
		}
	}
	
	
	/**
	 * Calculate opacity from 0 to 1 for the specified interval of fade in
	 */
	public static float in(float age, float fadeInInterval) {
		// A fadeInInterval of 0 gives NaN at age 0, because 0 is divided by 0.
		if (age <= fadeInInterval) {
			return age / fadeInInterval;
		} else {
			return 1;
		}
	}
	
}
