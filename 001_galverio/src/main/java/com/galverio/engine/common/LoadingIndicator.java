/*
 * Draws a loading display for a progress value; LoadingScreen treats that value as 0 to 100.
 */
package com.galverio.engine.common;

public interface LoadingIndicator {
	public void render(int currentProgress);
}
