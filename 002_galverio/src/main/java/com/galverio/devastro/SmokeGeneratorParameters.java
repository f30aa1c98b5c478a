/*
 * Mutable holder for a smoke type, position, direction and interval bounds.
 */
package com.galverio.devastro;

public class SmokeGeneratorParameters {
    public SmokeType smokeType;
    public Point position;
    public Vector2d direction;
    public float minInterval;
    public float maxInterval;
}
