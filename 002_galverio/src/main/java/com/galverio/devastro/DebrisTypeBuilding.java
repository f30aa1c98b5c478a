/*
 * Building debris: height and flyingTime are fixed, the rest are randomized; the piece lands on
 * DEBRIS rather than DEBRIS_SMALL.
 */
package com.galverio.devastro;

public class DebrisTypeBuilding extends DebrisType
{
  public DebrisTypeBuilding()
  {
    scaleBase = 0.8f + Random.nextFloat() / 5;
    scaleFactor = 0.35f + Random.nextFloat() / 2;
    speed = 500 + Random.nextFloat() * 50;
    lifetime = 0.7f + Random.nextFloat() / 2;
    height = 20;
    flyingTime = 1.2f;
    spriteName = "building-debris";
    layer = Layer.DEBRIS;
  }
}
