package com.galverio.devastro;

/**
 * List result code - process() method returns this to indicate event.
 */
public enum ListResult {
    /** No event detected. */
    NONE,
    /** An item has been selected. */
    SELECT,
    /** Selection canceled. */
    CANCEL
}
