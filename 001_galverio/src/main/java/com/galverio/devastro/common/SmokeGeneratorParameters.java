/*
 * A plain settings holder that SmokeGenerator reads at every release, so field changes made after
 * construction apply to the next puffs.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Vector2d;

public class SmokeGeneratorParameters {
	public SmokeType smokeType;
	public Point position;
	public float minInterval;
	public float maxInterval;
	public Vector2d direction;
}
