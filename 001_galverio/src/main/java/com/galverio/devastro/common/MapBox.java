package com.galverio.devastro.common;

/**
 * Minimal Map interface
 *
 */
public interface MapBox {
	/**
	 * Returns map width
	 * @return Map width in pixels
	 */
	public float getWidth();
	
	/**
	 * Returns map height
	 * @return Map height in pixels
	 */
	public float getHeight();
}
