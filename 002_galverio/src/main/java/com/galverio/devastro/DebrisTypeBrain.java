/*
 * Randomizes brain gib debris: each value is a base plus a scaled Random.nextFloat() draw, e.g. a
 * draw of 0.5 gives speed 300 + 0.5 * 50 = 325.
 */
package com.galverio.devastro;

public class DebrisTypeBrain extends DebrisType {
	public DebrisTypeBrain() {
		this.scaleBase = 0.5f + Random.nextFloat() / 5.0f;
		this.scaleFactor = 1.0f + Random.nextFloat() * 1.0f;
		this.speed = 300.0f + Random.nextFloat() * 50.0f;
		this.lifetime = 2.0f + Random.nextFloat() * 1.0f;
		this.height = 30.0f + Random.nextFloat() * 20.0f;
		this.flyingTime = 0.7f + Random.nextFloat() / 5.0f;
		this.spriteName = "brain-gibs";
		this.layer = Layer.DEBRIS_SMALL;
	}
}
