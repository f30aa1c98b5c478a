/*
 * Chooses whether ComicsTextRenderer builds a bubble box with bubble text or a caption box with
 * caption text.
 */
package com.galverio.devastro;

public enum ComicsTextType {
	BUBBLE,
	CAPTION,
}
