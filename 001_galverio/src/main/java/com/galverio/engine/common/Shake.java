package com.galverio.engine.common;

import java.util.function.Function;

/**
 * Offsets a point by an oscillation that fades to nothing over duration after construction.
 */
public class Shake implements Function<Point, Point> {

	protected float started = -1;
	protected float magnitude;
	protected float duration;
	protected float frequency;
	private Timer timer;
	
	/**
	 * Construct a shake effect using the timer and shake parameters.
	 * 
	 * @param timer Timer to use for tracking runtime
	 * @param magnitude Magnitude of the shaking effect
	 * @param frequency Frequency of shaking
	 * @param duration Duration of shaking
	 */
	public Shake(Timer timer, float magnitude, float frequency, float duration) {
		this.timer = timer;
		this.magnitude = magnitude;
		this.frequency = frequency;
		this.duration = duration;
		this.started = timer.now();
	}

	public boolean valid() {
		return timer.age(started) < duration;
	}

	@Override
	public Point apply(Point p) {
		if(timer.age(started) < duration) {
			// The cosine falls from 1 at the start to 0 at duration. Halfway through it is
			// cos(pi/4), about 0.71.
			float multiplier = (float) Math.cos(Math.PI / 2.0 * (timer.now() - started) / duration);
			// x and y use the same sine, so the offset moves along a diagonal. The given point is
			// changed in place.
			p.x += magnitude * 5 * (float) Math.sin(timer.now() * frequency) * multiplier;
			p.y += magnitude * 5 * (float) Math.sin(timer.now() * frequency) * multiplier;
		}
		return p;
	}
}
