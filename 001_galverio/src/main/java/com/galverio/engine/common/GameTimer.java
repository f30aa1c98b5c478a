package com.galverio.engine.common;

// Game timer implementation.
//
// This implementation is tied to the rate of tick() calls. Time only advances when tick() is called.
public class GameTimer implements Timer {

	private static float TIME_SCALE_MIN = 0.1f;
	private static float TIME_SCALE_MAX = 100.0f;

	private float time = 0f;
	private float fps;
	private float timeScale = 1f;

	public GameTimer(float fps) {
		this.fps = fps;
	}
	
	public void reset() {
		time = 0f;
		timeScale = 1f;
	}

	public float now() {
		return time;
	}

	public void setScale(float scale) {
		timeScale = limit(scale);
	}
	
	// Returns a value between TIME_SCALE_MIN and TIME_SCALE_MAX.
	private float limit(float scale) {
		// Clamps the scale to the range 0.1–100, which keeps delta() finite and positive.
		return Math.max(TIME_SCALE_MIN, Math.min(scale, TIME_SCALE_MAX));
	}

	public float getScale() {
		return timeScale;
	}

	public float delta() {
		// A larger scale makes each tick shorter. For example, at 60 fps and scale 2 each tick
		// advances 1/120 of a second.
		return 1f / (fps * timeScale);
	}
	
	/* Call every tick(). */
	public void tick() {
		time += delta();
	}

	@Override
	public float age(float start) {
		return time - start;
	}
}
