/*
 * Saucer debris: fast, high-flying pieces; a draw of 0.5 gives speed 625 and height 110.
 */
package com.galverio.devastro;

public class DebrisTypeSaucer extends DebrisType
{
  public DebrisTypeSaucer()
  {
    scaleBase = 0.5f + Random.nextFloat() / 5;
    scaleFactor = 1.0f + Random.nextFloat();
    speed = 600 + Random.nextFloat() * 50;
    lifetime = 3.0f + Random.nextFloat();
    height = 80 + Random.nextFloat() * 60;
    flyingTime = 1.0f + Random.nextFloat() / 5;
    spriteName = "saucer-debris";
    layer = Layer.DEBRIS;
  }
}
