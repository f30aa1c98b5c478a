/*
 * Implements TextRenderer with no output: each setter and render do nothing, and both sizes are a
 * fixed 10, so layout code can still measure.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class TextRendererNull implements TextRenderer {
	
	/**
	 * One shared instance is enough, since the class holds no state.
	 */
	public static TextRenderer instance = new TextRendererNull();

	@Override
	public float getHeight() {
		return 10;
	}

	@Override
	public float getWidth() {
		return 10;
	}

	@Override
	public void render(Point screenPosition, float scale, float opacity) {
		
	}

	@Override
	public void setRelativePosition(float dx, float dy) {
		
	}

	@Override
	public void setText(String[] text) {
		
	}

	@Override
	public void setText(String text) {
		
	}

	@Override
	public void clear() {
	}
}
