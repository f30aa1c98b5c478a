/*
 * A Sprite that also carries x, y coordinates and a timestamp.
 */
package com.galverio.engine.common;

public class Particle extends Sprite {
	public float x, y;
	public float timestamp;

	public Particle(String spriteName) {
		super(spriteName);
	}
}
