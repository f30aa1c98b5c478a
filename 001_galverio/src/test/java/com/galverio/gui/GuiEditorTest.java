/*
 * Drives the layout editor one frame at a time with a single queued input event and null input
 * devices, dragging a label's box and then undoing and redoing through the editor's history.
 * Sprites and font are stubs with fixed sizes that draw nothing.
 */
package com.galverio.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.History;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputDeviceKeyboardNull;
import com.galverio.engine.common.InputDeviceMouseNull;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;
import com.galverio.engine.common.SpriteBase;

import org.junit.jupiter.api.Test;

/**
 * A mouse drag in the layout editor is one history step: Ctrl+Z puts the box back, Ctrl+Y moves it
 * again.
 */
class GuiEditorTest {
	static class NoSprite extends SpriteBase {
		public float width(int i) { return 16; }
		public float height(int i) { return 16; }
		public float width() { return 16; }
		public float height() { return 16; }
		public float x() { return 0; }
		public float y() { return 0; }
		public void render() {}
	}

	static class NoFont implements Font {
		public char cursor() { return '|'; }
		public float width(String s, float scale, float spacing) { return 0; }
		public float height(float scale) { return 10; }
		public int fit(String s, float maxWidth, float scale, float spacing) { return 0; }
		public void draw(String s, float x, float y, int layer, float scale, float opacity, float spacing) {}
	}

	/** Holds left Ctrl down. */
	static class CtrlKeyboard extends InputDeviceKeyboardNull {
		/**
		 * Only a query whose first keycode is 29 reports down.
		 */
		public boolean isKeyDown(int... keycodes) { return keycodes[0] == 29; }
	}

	/**
	 * Replaces the whole queue with one event before the editor pass, so each call is one frame
	 * and no event is seen twice.
	 */
	private static void frame(GuiContext context, InputEventType type, int key, float dx, float dy) {
		InputEvent event = new InputEvent();
		event.type = type;
		event.key = key;
		event.dx = dx;
		event.dy = dy;
		Input.queue.clear();
		Input.queue.add(event);
		GuiEditor.process(context);
	}

	@Test
	void dragIsUndoneAndRedoneAsOneStep() {
		// The editor reads these statics, so they are set before the first frame.
		GuiSetup.spriteFactory = name -> new NoSprite();
		GuiEditor.font = new NoFont();
		GuiEditor.history = new History();
		GuiEditor.enabled = true;
		Input.mouse = new InputDeviceMouseNull();
		Input.keyboard = new CtrlKeyboard();

		// The mouse stays at 0, 0, inside the box.
		LabelContext context = new LabelContext();
		context.box = new Box(-10, -10, 20, 20);

		frame(context, InputEventType.MOUSE_PRESS, 0, 0, 0);
		frame(context, InputEventType.MOUSE_MOVE, 0, 5, 7);
		frame(context, InputEventType.MOUSE_MOVE, 0, 1, 1);
		frame(context, InputEventType.MOUSE_RELEASE, 0, 0, 0);
		// The box moves by the summed deltas: -10 + 5 + 1 = -4 and -10 + 7 + 1 = -2.
		assertEquals(-4, context.box.x);
		assertEquals(-2, context.box.y);

		frame(context, InputEventType.KEY_PRESS, 44, 0, 0); // Ctrl+Z
		// One undo returns to the position before the press, so both moves form one history step.
		assertEquals(-10, context.box.x);
		assertEquals(-10, context.box.y);

		frame(context, InputEventType.KEY_PRESS, 21, 0, 0); // Ctrl+Y
		assertEquals(-4, context.box.x);
		assertEquals(-2, context.box.y);
	}
}
