package com.galverio.gui;

public class Button {
	/**
	 * Handles input like any clickable, then draws the decorator in the hot or normal look.
	 */
	public static boolean process(ButtonContext context) {
		boolean result = Clickable.process(context);
		// Drawn after the input is handled, so the hot look matches this frame's pointer.
		context.decorator.render(context.box(), Gui.isHot(context.id), context.scale);
		return result;
	}
}
