/*
 * Wraps Button: returns the flipped state when pressed, else the caller's state.
 */
package com.galverio.devastro;

public class Checkbox {

	public static boolean process(GuiId id, Point position, ButtonFace face, boolean checked, ButtonAudio audio) {

		boolean wasPressed = Button.process(id, position, face, audio);

		if (wasPressed)
			return !checked;
		else return checked;
	}

}
