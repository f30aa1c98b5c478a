package com.galverio.engine.common;

/**
 * Something that can be scaled by a multiplier.
 */
public interface Scalable {
	void scale(float multiplier);
}
