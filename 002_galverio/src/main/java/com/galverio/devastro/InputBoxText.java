/*
 * Holds an input box's text and its caret index, which starts at zero.
 */
package com.galverio.devastro;

public class InputBoxText {
	public int cursorPosition = 0;
	public String value;
	
	public InputBoxText() {
		super();
	}
	
	public InputBoxText(String value) {
		super();
		this.value = value;
	}
}
