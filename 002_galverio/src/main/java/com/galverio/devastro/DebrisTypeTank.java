/*
 * Randomizes tank debris like car debris but slower and longer-lived; for example, a draw of 0.5
 * gives lifetime 3.5.
 */
package com.galverio.devastro;

public class DebrisTypeTank extends DebrisType {
	public DebrisTypeTank()  {
		this.scaleBase = 1.0f;
		this.scaleFactor = 1.0f + Random.nextFloat() * 1.0f;
		this.speed = 400.0f + Random.nextFloat() * 50.0f;
		this.lifetime = 3.0f + Random.nextFloat() * 1.0f;
		this.height = 50.0f + Random.nextFloat() * 30.0f;
		this.flyingTime = 0.7f + Random.nextFloat() / 5.0f;
		this.spriteName = "tank-debris";
		this.layer = Layer.DEBRIS_SMALL;
	}
}
