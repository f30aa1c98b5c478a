/*
 * Wraps a caption-style comics renderer and forwards every TextRenderer call to it, adding update,
 * which anchors the text at the bottom-right corner.
 */
package com.galverio.devastro;

/**
 * Forwards text rendering to internal text label with auto margin,
 * and also clears all text after rendering. 
 *
 */
public class NotificationTextRenderer implements TextRenderer {
	
	private static NotificationTextRenderer instance = null;
	private TextRenderer renderer;
	
	public NotificationTextRenderer() {
		renderer = new ComicsTextRenderer(ComicsTextType.CAPTION);
	}
	
	/**
	 * Lazily creates a shared instance, though the public constructor still allows separate ones.
	 */
	static public NotificationTextRenderer getInstance() {
		if (instance == null) {
			instance = new NotificationTextRenderer();
		}
		return instance;
	}

	
	/**
	 * Draws 20 units in from the right and bottom screen edges, then clears, so the text vanishes
	 * unless setText runs again before the next update; Notification.update calls setText only
	 * while a notification is active.
	 */
	public void update() {
		float x = Renderer.getScreenWidth() - renderer.getWidth() - 20.0f;
		float y = Renderer.getScreenHeight() - renderer.getHeight() - 20.0f;
		renderer.render(new Point(x, y));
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
	public void render(Point screenPosition) {
		renderer.render(screenPosition);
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
