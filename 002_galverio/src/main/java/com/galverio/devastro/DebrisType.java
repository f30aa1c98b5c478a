/*
 * Tuning values that Debris reads to fly, scale, layer and time out one piece.
 */
package com.galverio.devastro;

public class DebrisType
{
  public float scaleBase;
  public float scaleFactor;
  public float speed;
  public float lifetime;
  public float height;
  public float flyingTime;
  public String spriteName;
  public Layer layer;
}
