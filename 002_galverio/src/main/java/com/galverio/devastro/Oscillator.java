/*
 * Returns a sine swing from 0 to width around width/2; zero width or speed gives width/2.
 */
package com.galverio.devastro;

public class Oscillator {
	
	public static float oscillate(float time, float width, float speed) {
		return width == 0 || speed == 0 ? 
				(width / 2.0f) : (width / 2.0f) + ((float)Math.sin(time / (width / speed)) * (width / 2.0f));
	}
}
