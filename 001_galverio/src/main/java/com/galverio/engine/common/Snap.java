package com.galverio.engine.common;

/**
 * Snap to something
 */
public interface Snap {

	/**
	 * Returns the snapped position for the given coordinates.
	 */
	Position snap(float x, float y);
	
}
