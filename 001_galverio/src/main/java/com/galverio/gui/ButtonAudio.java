package com.galverio.gui;

/**
 * Base button audio interface.
 */
public interface ButtonAudio {
	/**
	 * press() plays on a confirmed click; hot() plays when the pointer enters the button.
	 */
	void press();
	/**
	 * Neither method gets the button, so one instance gives the same sounds to every button it
	 * serves.
	 */
	void hot();
}
