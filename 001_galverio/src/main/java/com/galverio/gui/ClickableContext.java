package com.galverio.gui;

import com.galverio.engine.common.KeyboardShortcut;
import com.galverio.engine.common.MouseButton;

public abstract class ClickableContext extends GuiContext {

	// Used to choose which mouse button will trigger this clickable (default 0 - left mouse button)
	public int mouseButton = MouseButton.LEFT;
	
	// If true, the widget loses focus as soon as the mouse cursor leaves it.
	// If false it loses focus only when some other widget gets focus.
	public boolean strictFocus;
	
	public ButtonAudio audio;
	
	public KeyboardShortcut[] keyboardShortcuts;
	
	/**
	 * Used for width and height when the box size is -1.
	 */
	public abstract WidgetDecorator decorator();
}
