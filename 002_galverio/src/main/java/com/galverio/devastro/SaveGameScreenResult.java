package com.galverio.devastro;

/**
 * Results of SaveGameScreen.process; SELECTED pairs with SaveGameScreen.selectedSaveSlot.
 */
public enum SaveGameScreenResult {
	WAIT,
	CANCEL,
	SELECTED
}
