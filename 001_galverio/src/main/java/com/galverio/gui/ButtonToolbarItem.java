/*
 * Holds a button's context together with a Runnable for one toolbar entry.
 */
package com.galverio.gui;

public class ButtonToolbarItem {
	public Runnable run;
	public ButtonContext context;
}
