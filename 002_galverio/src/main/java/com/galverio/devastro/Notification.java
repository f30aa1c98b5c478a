package com.galverio.devastro;

/**
 * Shows a quick notification through the assigned text renderer.
 */
public class Notification {
	private static float duration;
	private static float timeStarted;
	/**
	 * Starts with a null renderer, so notifications do nothing until setTextRenderer is called.
	 */
	private static TextRenderer renderer = TextRendererNull.instance;
	private static String[] text;
	
	/**
	 * Sets a text renderer to use for rendering notifications.
	 * 
	 * @param textRenderer text renderer
	 */
	static public void setTextRenderer(TextRenderer textRenderer) {
		renderer = textRenderer;
	}
	
	/**
	 * Show multi-line notification for specified time.
	 * 
	 * @param message label text
	 * @param delay delay type
	 */
	static public void notify(String[] message, NotificationDelay delay) {
		text = message;
		timeStarted = Timer.getTime();
		duration = delay.duration;
	}
	
	/**
	 * Show single-line notification for specified time.
	 * 
	 * @param message label text
	 * @param delay delay type
	 */
	static public void notify(String message, NotificationDelay delay) {
		notify(new String[] {message}, delay);
	}
	
	/**
	 * Clears a notification immediately.
	 */
	static public void clear() {
		// timeStarted of zero marks "no notification", which update checks for.
		timeStarted = 0.0f;
		duration = 0.0f;
	}
	
	static public void update() {
		float now = Timer.getTime();
		// INFINITE keeps showing without a time check until clear resets duration. Other delays
		// show while less than duration seconds have passed.
		if (
				(duration == NotificationDelay.INFINITE.duration) || 
				(timeStarted > 0.0f && now - timeStarted < duration)
		) {
			// The text is pushed to the renderer every frame; the renderer clears itself after
			// drawing.
			renderer.setText(text);
		}
	}

}
