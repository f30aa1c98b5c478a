package com.galverio.devastro;

/**
 * ButtonFace displays some sort of visual information about the button
 *
 */
public interface ButtonFace
{
	/**
	 * Width and height set the box that Button uses for hit testing.
	 */
	float getHeight();
	float getWidth();
	
	/** Render the face */
	void render(Point position, boolean hot);
}
