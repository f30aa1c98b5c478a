/*
 * Static holder for one notification message. update pushes it to the configured text renderer on
 * every call while it is active, and until setTextRenderer is called, a null renderer receives it.
 * clear ends the display by zeroing the timing.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Realtime;

public class Notification {
	private static float duration;
	private static float timeStarted;
	private static TextRenderer renderer = TextRendererNull.instance;
	private static String[] text;
	
	public static void setTextRenderer(TextRenderer textRenderer) {
		renderer = textRenderer;
	}
	
	public static void notify(String[] message, NotificationDelay delay) {
		text = message;
		timeStarted = Realtime.instance.now();
		duration = delay.duration;
	}
	
	public static void notify(String message, NotificationDelay delay) {
		notify(new String[] {message}, delay);
	}
	
	public static void clear() {
		timeStarted = 0;
		duration = 0;
	}
	
	public static void update() {
		float now = Realtime.instance.now();
		// INFINITE (-1) shows the text until clear; otherwise it shows while less than duration
		// has passed, for example SHORT started at 5.0 shows until 7.2. A timeStarted of 0 means
		// nothing is active.
		if (duration == NotificationDelay.INFINITE.duration || (timeStarted > 0 && now - timeStarted < duration)) {
			renderer.setText(text);
		}
	}
}
