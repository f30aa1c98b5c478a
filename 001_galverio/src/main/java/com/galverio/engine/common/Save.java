package com.galverio.engine.common;

/**
 * Something that can be saved with a single call.
 */
public interface Save {
	void save();
}
