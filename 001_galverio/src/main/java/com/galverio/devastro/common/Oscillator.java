/*
 * Maps time to a sine value between 0 and width, centered on width / 2; a zero speed or width
 * returns the center.
 */
package com.galverio.devastro.common;

public class Oscillator {
	public static float oscillate(float time, float width, float speed) {
		if (speed == 0 || width == 0) {
			return width / 2;
		} else {
			return width / 2 + (float)Math.sin(time / (width / speed)) * (width / 2);
		}
	}
}
