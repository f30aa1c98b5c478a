package com.galverio.devastro.common;

public enum SaveGameDialogResult {
	/**
	 * User wants to save
	 */
	YES,
	/**
	 * User doesn't want to save
	 */
	NO,
	/**
	 * Do nothing, wait for next frame
	 */
	WAIT,
	/**
	 * User has changed his mind
	 */
	CANCEL
}
