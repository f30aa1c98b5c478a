/*
 * Singleton that places a caption-style text renderer at the bottom-right of the screen. Text set
 * during a frame is drawn by update, which positions it from the current text size and the margins
 * and then clears it, so the next frame starts empty. The bottom margin can be switched, for
 * example between the default and game values.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class NotificationTextRenderer implements TextRenderer {
	public static float MARGIN_BOTTOM_DEFAULT = 20.0f;
	public static float MARGIN_BOTTOM_GAME = 50.0f;
	private static float MARGIN_RIGHT = 20.0f;
	private static NotificationTextRenderer instance = null;
	
	private TextRenderer renderer = new ComicsTextRenderer(ComicsTextType.CAPTION);
	private float scale = 1.0f;
	private float opacity = 1.0f;
	private float marginBottom = MARGIN_BOTTOM_DEFAULT;
	
	public static NotificationTextRenderer getInstance() {
		if (instance == null) {
			instance = new NotificationTextRenderer();
		}
		return instance;
	}
	
	public void setMarginBottom(float marginBottom) {
		this.marginBottom = marginBottom;
	}
	
	public void update() {
		// Right-aligned: for example, a screen width of 800 and a text width of 200 give x = 800 -
		// 200 - 20 = 580.
		float x = Renderer.instance.width() - renderer.getWidth() - MARGIN_RIGHT;
		float y = Renderer.instance.height() - renderer.getHeight() - marginBottom;
		renderer.render(new Point(x, y), scale, opacity);
		// Because the text is cleared after rendering, it has to be set again every frame to stay
		// visible.
		renderer.clear();
	}

	@Override
	public void clear() {
		renderer.clear();
	}

	@Override
	public float getHeight() {
		return renderer.getHeight();
	}

	@Override
	public float getWidth() {
		return renderer.getWidth();
	}

	@Override
	public void render(Point screenPosition, float renderScale, float renderOpacity) {
		// Draws with this object's own scale and opacity fields rather than the given arguments.
		renderer.render(screenPosition, scale, opacity);
	}

	@Override
	public void setRelativePosition(float dx, float dy) {
		renderer.setRelativePosition(dx, dy);
	}

	@Override
	public void setText(String text) {
		renderer.setText(text);
	}

	@Override
	public void setText(String[] text) {
		renderer.setText(text);
	}
}
