/*
 * Sheep gibs: values match DebrisTypeAlien except that the height offset is scaled by 60, so a
 * draw of 0.5 gives 60.
 */
package com.galverio.devastro;

public class DebrisTypeSheep extends DebrisType
{
  public DebrisTypeSheep()
  {
    scaleBase = 0.5f + Random.nextFloat() / 5;
    scaleFactor = 1.0f + Random.nextFloat();
    speed = 300 + Random.nextFloat() * 50;
    lifetime = 2.0f + Random.nextFloat();
    height = 30 + Random.nextFloat() * 60;
    flyingTime = 0.7f + Random.nextFloat() / 5;
    spriteName = "sheep-gibs";
    layer = Layer.DEBRIS_SMALL;
  }
}
