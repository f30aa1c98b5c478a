package com.galverio.devastro;

/**
 * WAIT means no answer has been given yet; the caller keeps calling EditorExitDialog.process until
 * it gets YES or NO.
 */
public enum EditorExitDialogResult {
    YES,
    NO,
    WAIT
}
