package com.galverio.engine.common;

/**
 * Draws one transition frame for an age within a duration.
 */
public interface ScreenTransitionEffect {
	void render (float age, float duration);
}
