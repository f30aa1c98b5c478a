/*
 * Clickable context carrying the ButtonDecorator that Button.process draws and decorator()
 * returns.
 */
package com.galverio.gui;

public class ButtonContext extends ClickableContext {
	public ButtonDecorator decorator;

	@Override
	public WidgetDecorator decorator() {
		return decorator;
	}
}
