/*
 * A named variant that points at a sprite and a zero-based frame of it.
 */
package com.galverio.devastro;

public class Variant
{
	public String name;
	public String spriteName;
	public int spriteFrame; // Starting from 0
}
