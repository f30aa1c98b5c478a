/*
 * Accepts a key only when its character is in a fixed list of space, digits, letters and
 * punctuation, ignoring the key code. One lazily created instance is shared.
 */
package com.galverio.devastro;

public class KeyFilterPrintable implements KeyFilter {
	private static String validCharacters = " `1234567890-=[];'\\,./~!@#$%^&*()_+{}:\"|<>?'abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static KeyFilterPrintable instance;
	
	public static KeyFilterPrintable getInstance() {
		if (instance == null) {
			instance = new KeyFilterPrintable();
		}
		return instance;
	}
	
	@Override
	public boolean isValidKey(int keyCode, char keyChar) {
		return validCharacters.indexOf(keyChar) != -1;
	}
}
