/*
 * Accepts a key only when its character is in a fixed set of printable ASCII characters, ignoring
 * the key code.
 */
package com.galverio.engine.common;

public class KeyFilterPrintable implements KeyFilter {
	private static final String validCharacters = " `1234567890-=[];'\\,./~!@#$%^&*()_+{}:\"|<>?'abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	@Override
	public boolean isValidKey(int key, char character) {
		return KeyFilterPrintable.validCharacters.indexOf(character) != -1;
	}
}
