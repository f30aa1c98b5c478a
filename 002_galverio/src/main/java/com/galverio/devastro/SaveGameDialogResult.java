/*
 * Results of SaveGameDialog.process; WAIT means no choice was made this frame.
 */
package com.galverio.devastro;

public enum SaveGameDialogResult {
	YES,
	NO,
	WAIT,
	CANCEL
}
