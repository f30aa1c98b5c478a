package com.galverio.devastro.common;

/**
 * Supported comics text types.
 */
public enum ComicsTextType {
    /**
     * Each type chooses both the box shape and the text layer in ComicsTextRenderer.
     */
    BUBBLE,
    CAPTION
}
