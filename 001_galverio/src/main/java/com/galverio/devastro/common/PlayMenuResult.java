/*
 * Choices PlayMenu.process returns each frame; WAIT means no button was pressed.
 */
package com.galverio.devastro.common;

public enum PlayMenuResult {
    PLAY,
    SAVE,
    MAIN_MENU,
    WAIT
}
