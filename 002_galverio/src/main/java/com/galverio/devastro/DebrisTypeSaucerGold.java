/*
 * Gold saucer debris: every value matches DebrisTypeSaucer except the sprite name, so only the
 * look differs.
 */
package com.galverio.devastro;

public class DebrisTypeSaucerGold extends DebrisType
{
  public DebrisTypeSaucerGold()
  {
    scaleBase = 0.5f + Random.nextFloat() / 5;
    scaleFactor = 1.0f + Random.nextFloat();
    speed = 600 + Random.nextFloat() * 50;
    lifetime = 3.0f + Random.nextFloat();
    height = 80 + Random.nextFloat() * 60;
    flyingTime = 1.0f + Random.nextFloat() / 5;
    spriteName = "saucer-gold-debris";
    layer = Layer.DEBRIS;
  }
}
