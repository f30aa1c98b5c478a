package com.galverio.devastro;

/**
 * Renders a rectangular box around content.
 * Used for drawing of captions and bubbles around them.
 *
 */
public interface ComicsBox {
	
	/**
	 * The content size excludes the frame; getWidth and getHeight include it.
	 */
	public void setContentWidth(float contentWidth);
	public void setContentHeight(float contentHeight);
	public Point render(Point screenPosition);
	public float getWidth();
	public float getHeight();
	public void setRelativePosition(float dx, float dy);
	
}
