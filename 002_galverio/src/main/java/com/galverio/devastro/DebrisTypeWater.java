/*
 * Randomizes floating water debris, where height and flyingTime are fixed and only scale, speed
 * and lifetime vary per instance.
 */
package com.galverio.devastro;

public class DebrisTypeWater extends DebrisType {
	public DebrisTypeWater()  {
		this.scaleBase = 0.8f + Random.nextFloat() / 5.0f;
		this.scaleFactor = 0.35f + Random.nextFloat() / 2.0f;
		this.speed = 500.0f + Random.nextFloat() * 50.0f;
		this.lifetime = 0.7f + Random.nextFloat() / 2.0f;
		this.height = 20.0f;
		this.flyingTime = 1.2f;
		this.layer = Layer.DEBRIS_SMALL;
		this.spriteName = "water-floating-01";
	}
}
