package com.galverio.engine.common;

/*
 *  Interface that should return true if given [key, character] should be
 *  accepted by a given input field otherwise false.
 */
public interface KeyFilter {
	/**
	 * Returns true if the key and character pair is accepted by an input field.
	 */
	public boolean isValidKey(int key, char character);
}
