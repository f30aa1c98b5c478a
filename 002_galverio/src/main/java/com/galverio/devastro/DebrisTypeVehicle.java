/*
 * Vehicle debris: scaleBase is fixed at 1.0, and a draw of 0.5 gives speed 625 and height 65.
 */
package com.galverio.devastro;

public class DebrisTypeVehicle extends DebrisType
{
  public DebrisTypeVehicle()
  {
    scaleBase = 1.0f;
    scaleFactor = 1.0f + Random.nextFloat();
    speed = 600 + Random.nextFloat() * 50;
    lifetime = 2.0f + Random.nextFloat();
    height = 50 + Random.nextFloat() * 30;
    flyingTime = 0.7f + Random.nextFloat() / 5;
    spriteName = "car-debris";
    layer = Layer.DEBRIS_SMALL;
  }
}
