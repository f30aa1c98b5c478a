/*
 * Modes of the level editor; EditorView picks its per-frame work from the current value.
 */
package com.galverio.devastro;

public enum EditorState {
	LEVEL_SELECT,
	MAP,
	INSERT,
	PART_PROPERTIES,
	LEVEL_PROPERTIES
}
