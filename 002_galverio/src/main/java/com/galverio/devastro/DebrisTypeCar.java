/*
 * Randomizes car debris with a fixed scaleBase; for example, a draw of 0.5 gives height 50 + 0.5 *
 * 30 = 65.
 */
package com.galverio.devastro;

public class DebrisTypeCar extends DebrisType {
	public DebrisTypeCar()  {
		this.scaleBase = 1.0f;
		this.scaleFactor = 1.0f + Random.nextFloat() * 1.0f;
		this.speed = 600.0f + Random.nextFloat() * 50.0f;
		this.lifetime = 2.0f + Random.nextFloat() * 1.0f;
		this.height = 50.0f + Random.nextFloat() * 30.0f;
		this.flyingTime = 0.7f + Random.nextFloat() / 5.0f;
		this.spriteName = "car-debris";
		this.layer = Layer.DEBRIS_SMALL;
	}
}
