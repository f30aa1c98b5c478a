/*
 * Reports a widget decoration's width, height and the position of its content.
 */
package com.galverio.gui;

import com.galverio.engine.common.Point;

public interface WidgetDecorator {
	public Point getContentPosition();
	public float getWidth();
	public float getHeight();
}
