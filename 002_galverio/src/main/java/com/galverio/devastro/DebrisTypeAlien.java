/*
 * Alien gib values: each is a fixed base plus a Random.nextFloat offset drawn once per instance,
 * so a draw of 0.5 gives speed 325.
 */
package com.galverio.devastro;

public class DebrisTypeAlien extends DebrisType
{
  public DebrisTypeAlien()
  {
    scaleBase = 0.5f + Random.nextFloat() / 5;
    scaleFactor = 1.0f + Random.nextFloat();
    speed = 300 + Random.nextFloat() * 50;
    lifetime = 2.0f + Random.nextFloat();
    height = 30 + Random.nextFloat() * 20;
    flyingTime = 0.7f + Random.nextFloat() / 5;
    spriteName = "alien-gibs";
    layer = Layer.DEBRIS_SMALL;
  }
}
