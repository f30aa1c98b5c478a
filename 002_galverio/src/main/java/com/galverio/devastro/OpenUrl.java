package com.galverio.devastro;

import org.lwjgl.Sys;

/**
 * Open URL in a new browser screen.
 */
public class OpenUrl {
	static public void openURL(String url) {
		// Fullscreen is left first so the browser window opened next can be seen.
		if (Window.isFullscreen()) {
			Window.toggleFullscreen();
		}
		Notification.notify("Opening browser window", NotificationDelay.LONG);
		Sys.openURL(url);
	}
}
