package com.galverio.gui;

public interface Thumbnail {
	/**
	 * Draws the thumbnail into the box; a width and height of -1 draw it at its own size.
	 */
	void thumbnail(float x, float y, float w, float h, int layer);
	String title();
}
