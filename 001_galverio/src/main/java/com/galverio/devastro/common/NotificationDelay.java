/*
 * Display durations for notifications; INFINITE uses -1, which Notification.update checks.
 */
package com.galverio.devastro.common;

public enum NotificationDelay {
	SHORT(2.2f),
	LONG(4f),
	INFINITE(-1);
	
	public float duration;
	private NotificationDelay(float duration) {
		this.duration = duration;
	}
}
