/*
 * Read access to a two-dimensional x, y coordinate pair.
 */
package com.galverio.engine.common;

public interface Position {
	float x();
	float y();
}
