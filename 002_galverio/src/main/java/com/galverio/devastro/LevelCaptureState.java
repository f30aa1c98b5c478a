package com.galverio.devastro;

/**
 * This is an enumeration of the status values of the level capture run.
 */
public enum LevelCaptureState {
    /**
     * The states run in order LEVEL_SELECT, then CAPTURE, then DONE.
     */
    LEVEL_SELECT,
    CAPTURE,
    DONE;
}
