package com.galverio.engine.common;

public class FpsCounter {
	// Timestamp of the current frame.
	private static float currentTime = 0;


	// Timestamp at which the frame count was last reset.
	private static float lastTime = 0;


	// Keeps a count of the number if frames rendered in the last second.
	private static int fps = 0;


	// Stores the number of frames rendered last second.
	private static int lastFps;


	// Cumulative counter of the number of frames rendered. Always incrementing.
	private static long totalFrames = 0;
	
	
	/**
	 * Call this once per rendered frame. The state is static and shared by every caller.
	 */
	public static void tick() {
		totalFrames++;
		// Increment the FPS counter for this frame.
		fps++;

		// Get the current time.
		currentTime = Realtime.instance.now();

		// Once more than a second has passed, publish the count.
		if (currentTime - lastTime > 1.0f) {
			// Update the reference point.
			lastTime = currentTime;

			// Save the frames for the last second, and reset the counter.
			lastFps = fps;
			fps = 0;
		}
	}


	public static long totalFrames() {
		return totalFrames;
	}


	public static int fps() {
		return lastFps;
	}
}
