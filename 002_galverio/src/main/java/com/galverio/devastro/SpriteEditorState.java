/*
 * Stages of the sprite editor, ending with QUIT.
 */
package com.galverio.devastro;

public enum SpriteEditorState {
	OPEN,
	SELECT_SHADER,
	SLICES,
	POSITIONS,
	BOXES,
	QUIT
}
