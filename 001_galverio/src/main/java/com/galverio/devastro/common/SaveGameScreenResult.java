package com.galverio.devastro.common;

public enum SaveGameScreenResult {
	/**
	 * Do nothing, wait until next frame
	 */
	WAIT,
	/**
	 * Cancel (abort)
	 */
	CANCEL,
	/**
	 * User selected a slot
	 */
	SELECTED
}
