/*
 * A checked exception type whose only field is the serial version id.
 */
package com.galverio.engine.common;

public class TextureAtlasUnsupportedTextureDimensions extends Exception {

	private static final long serialVersionUID = 1L;
}
