package com.galverio.devastro;

/**
 * Size of a map area in world units.
 */
public interface MapBox {
	public abstract float getWidth();
	public abstract float getHeight();
}
