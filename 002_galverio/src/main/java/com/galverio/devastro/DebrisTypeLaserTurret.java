/*
 * Laser turret debris: the scaleFactor offset is divided by 6, so its size varies less; height is
 * fixed at 15.
 */
package com.galverio.devastro;

public class DebrisTypeLaserTurret extends DebrisType
{
  public DebrisTypeLaserTurret()
  {
    scaleBase = 0.6f + Random.nextFloat() / 5;
    scaleFactor = 0.35f + Random.nextFloat() / 6;
    speed = 500 + Random.nextFloat() * 50;
    lifetime = 0.7f + Random.nextFloat() / 2;
    height = 15;
    flyingTime = 1.0f;
    spriteName = "laser-turret-debris";
    layer = Layer.DEBRIS;
  }
}
