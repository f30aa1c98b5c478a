/*
 * Returns true once the mouse has stayed at (0,0) for more than HIDE_DELAY. Any other position, or
 * reset, restarts the count, and zero marks that no wait has begun.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.Realtime;

public class MenuHide {
	private static float HIDE_DELAY = 6;

	private static float timeMouseInCorner;

	public static void reset() {
		timeMouseInCorner = 0;
	}

	public static boolean process() {
		if (Input.mouse.x() != 0 || Input.mouse.y() != 0) {
			timeMouseInCorner = 0;
			return false;
		}

		float now = Realtime.instance.now();

		if (timeMouseInCorner == 0) {
			timeMouseInCorner = now;
		} else {
			if (timeMouseInCorner + HIDE_DELAY < now) {
				return true;
			}
		}

		return false;
	}
}
