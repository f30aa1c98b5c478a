/*
 * Decides whether a key code and character may be entered as text.
 */
package com.galverio.devastro;

public interface KeyFilter {
	public boolean isValidKey(int keyCode, char keyChar);
}
