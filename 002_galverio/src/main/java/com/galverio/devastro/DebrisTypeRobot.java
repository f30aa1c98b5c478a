/*
 * Robot debris: lifetime starts at 5.0, so a draw of 0.5 keeps a piece for 5.5 on the game timer.
 */
package com.galverio.devastro;

public class DebrisTypeRobot extends DebrisType
{
  public DebrisTypeRobot()
  {
    scaleBase = 1.0f;
    scaleFactor = 1.0f + Random.nextFloat();
    speed = 400 + Random.nextFloat() * 50;
    lifetime = 5.0f + Random.nextFloat();
    height = 80 + Random.nextFloat() * 20;
    flyingTime = 1.0f + Random.nextFloat() / 2;
    spriteName = "robot-debris";
    layer = Layer.DEBRIS_SMALL;
  }
}
