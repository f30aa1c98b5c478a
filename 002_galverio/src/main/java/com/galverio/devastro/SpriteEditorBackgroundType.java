/*
 * Backdrop choices the sprite editor steps through: none or grass.
 */
package com.galverio.devastro;

public enum SpriteEditorBackgroundType {
	
	NONE,
	GRASS;

}
