/*
 * Fur ball debris: scaleBase is fixed at 1.0, and a draw of 0.5 gives speed 225 and height 65.
 */
package com.galverio.devastro;

public class DebrisTypeFurBall extends DebrisType
{
  public DebrisTypeFurBall()
  {
    scaleBase = 1.0f;
    scaleFactor = 1.0f + Random.nextFloat();
    speed = 200 + Random.nextFloat() * 50;
    lifetime = 2.0f + Random.nextFloat();
    height = 50 + Random.nextFloat() * 30;
    flyingTime = 1.4f + Random.nextFloat() / 5;
    spriteName = "furball-debris";
    layer = Layer.DEBRIS_SMALL;
  }
}
