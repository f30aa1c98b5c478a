/*
 * Named variant holding a sprite name and a frame index, filled in by the XML loader.
 */
package com.galverio.devastro.common;

public class Variant {
  public String name;
  public String spriteName;
  public int spriteFrame;
}
