/*
 * Immutable binding of a key code and alt/ctrl flags to a Runnable, with a description and debug
 * flag; the constructor takes description before debug.
 */
package com.galverio.engine.common;

public class Hotkey {
	public final int key;
	public final boolean alt;
	public final boolean ctrl;
	public final boolean debug;
	public final Runnable action;
	public final String description;

	public Hotkey(int key, boolean alt, boolean ctrl, String description, boolean debug, Runnable action) {
		this.key = key;
		this.alt = alt;
		this.ctrl = ctrl;
		this.debug = debug;
		this.action = action;
		this.description = description;
	}
}
