/*
 * Text decoration measured with the normal font at scale 1, with its content at a fixed (0, 0)
 * offset.
 */
package com.galverio.gui;

import com.galverio.engine.common.Font;
import com.galverio.engine.common.Point;

public class WidgetDecoratorText implements WidgetDecorator {
	protected String text;
	protected int layer;
	protected Font fontNormal;
	protected Font fontActive;
	/**
	 * getContentPosition hands out this same Point object, so changes made through the returned
	 * value move the content.
	 */
	protected Point relativePosition = new Point(0, 0);
	protected float opacity = 1.0f;
	
	public WidgetDecoratorText(String text, Font fontNormal, Font fontActive, int layer, float opacity) {
		this.text = text;
		this.fontNormal = fontNormal;
		this.fontActive = fontActive;
		this.layer = layer;
	}

	@Override
	public Point getContentPosition() {
		return relativePosition;
	}

	@Override
	public float getHeight() {
		return fontNormal.height(1);
	}

	@Override
	public float getWidth() {
		// Width is measured from the current text, so it changes after setText. fontActive plays
		// no part in measuring.
		return fontNormal.width(text, 1, 0);
	}
	
	public void setText(String text) {
		this.text = text;
	}
}
