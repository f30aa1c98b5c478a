/*
 * Shared click handling for widgets. A -1 box size is first filled from the decorator, hot state
 * is updated from the mouse, and the input queue is then turned into focus changes or a true
 * result. A mouse click counts only when press and release both use the chosen button and the
 * release lands inside the box. Enter, or a matching shortcut, counts only when the widget has
 * focus. When GuiEditor.process returns true, no input is handled and false is returned.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.KeyboardShortcut;

public class Clickable {
	public static boolean process(ClickableContext context) {
		boolean result = false;
		
		// Note: Should do the assignment only on the first run, but it does not
		// matter much as it is just one assignment and two comparisons.
		if (context.box.width==-1) {
			// Only -1 triggers filling; any other value, 0 included, is kept as given.
			context.box.width = context.decorator().getWidth();
		}
		
		if (context.box.height==-1) {
			context.box.height = context.decorator().getHeight();
		}
		
		Box box = context.box();

		if (!GuiEditor.process(context)) {
			if (Input.mouse.moved() || Input.mouse.clicked()) {
				if (Geometry.pointInBox(Input.mouse.x(), Input.mouse.y(), box)) {
					// The hot sound plays only when the hot widget actually changes, not on every
					// move inside the box.
					if (!Gui.isHot(context.id) && Gui.makeHot(context.id)) {
						if (context.audio != null)
							context.audio.hot();
					}
				} else { 
					if (context.strictFocus && Gui.isHot(context.id)) {
						Gui.makeHot(null);
					}
				} 
			}
			// Each flag accepts either of two key codes. The flags are compared exactly with each
			// shortcut, so a shortcut without shift does not fire while shift is held.
			boolean ctrl = (Input.keyboard.isKeyDown(29) || Input.keyboard.isKeyDown(157));
			boolean alt	= (Input.keyboard.isKeyDown(56) || Input.keyboard.isKeyDown(184));
			boolean shift = (Input.keyboard.isKeyDown(42) || Input.keyboard.isKeyDown(54));
			
			for (InputEvent event : Input.queue) {
				switch (event.type) {
					case MOUSE_PRESS:
						// A press only makes the widget active; the result waits for the release.
						if (event.button == context.mouseButton && Gui.isHot(context.id)) {
							Gui.makeActive(context.id);
							event.discard();
						}
						break;
						
					case MOUSE_RELEASE:
						if (event.button == context.mouseButton && Gui.isActive(context.id)) {
							// A release outside the box still clears active state and consumes the
							// event but returns false, so dragging off the widget cancels the
							// click.
							if (Geometry.pointInBox(event.x, event.y, box)) {
								// Button was pressed with mouse click
								result = true;
								if (context.audio != null) {
									context.audio.press();
								}
							}
							Gui.makeActive(null);
							event.discard();
						}
						break;
						
					case KEY_PRESS:
					case KEY_PRESS_REPEAT: {
							// When no widget is hot, a context marked defaultFocus takes keyboard
							// input, so Enter can trigger it before anything is hovered.
							boolean focused = Gui.isHot(context.id) || (Gui.isHot(null) && context.defaultFocus);
							
							switch (event.key) {
								case 28: { // return
									if (focused) {
										result = true;
										event.discard();
									}
								} break;
								
								case 208: // down
								case 15: { // tab
									// With a null link the key stays in the queue for other
									// handlers.
									if (focused && context.next != null) {
										Gui.makeHot(context.next);
										event.discard();
									}
								} break;
								
								case 200: { // up
									if (focused && context.previous != null) {
										Gui.makeHot(context.previous);
										event.discard();
									}
								} break;
								
								default:
									if (context.keyboardShortcuts != null) {
										// The loop does not stop at the first match; every
										// matching shortcut sets the result and discards the
										// event.
										for (KeyboardShortcut shortcut : context.keyboardShortcuts) {
											if (
												(shortcut.key == event.key) && 
												(shortcut.alt == alt) &&
												(shortcut.ctrl == ctrl) &&
												(shortcut.shift == shift)
												) {
												// Shortcut used - returning true 
												result = true;
												event.discard();
											}											
										}
									}
									break;
							}
						} break;
				}
			}
		}
		
		return result;
	}
}
