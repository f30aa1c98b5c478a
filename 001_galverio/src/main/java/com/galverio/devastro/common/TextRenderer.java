/*
 * Defines the contract to set, clear, offset, measure and draw text with scale and opacity.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public interface TextRenderer {

	void render(Point screenPosition, float scale, float opacity);
	
	void clear();
	
	void setText(String[] text);
	
	void setText(String text);
	
	void setRelativePosition(float dx, float dy);
	
	float getWidth();
	
	float getHeight();
}
