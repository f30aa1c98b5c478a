package com.galverio.devastro;

/**
 * Labels common notification delays.
 */
public enum NotificationDelay {
	SHORT(2.2f),
	LONG(4.0f),
	/**
	 * Negative sentinel that Notification.update checks for to show text indefinitely.
	 */
	INFINITE(-1.0f);

	public float duration;
	
	NotificationDelay(float duration) {
		this.duration = duration;
	}
}
