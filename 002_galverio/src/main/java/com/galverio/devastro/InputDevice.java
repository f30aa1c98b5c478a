/*
 * Turns LWJGL mouse and keyboard input into one list of InputEvents per frame. Each poll clears
 * the list, moves a software cursor by the grabbed mouse's relative motion, drains mouse then
 * keyboard events, and adds at most one synthetic repeat for a held key. Events are pushed to the
 * front, so the newest comes first. Callers must read getEventQueue before the next poll, because
 * that poll clears it.
 */
package com.galverio.devastro;

import java.util.LinkedList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class InputDevice {
	/**
	 * Seconds a key must be held before repeats start; the rate is repeats per second, so 25 gives
	 * one every 0.04 s.
	 */
	private static float KEY_REPEAT_DELAY = 0.3f;
	private static float KEY_REPEAT_RATE = 25f;

	private LinkedList<InputEvent> eventQueue;
	private Point mousePosition;
	private Point mousePositionPrevious;
	private int lastKey = 0;
	private char lastKeyChar;
	private float lastKeyTime;
	private float lastKeyRepeatTime;
	private boolean resetKeyboardRepeat;
	
	public InputDevice() {
		super();
		eventQueue = new LinkedList<InputEvent>();
		mousePosition = new Point(500.0f, 170.0f);
		mousePositionPrevious = new Point(mousePosition);
		// With the mouse grabbed, the position exists only in software, built from deltas, and
		// starts at (500, 170).
		Mouse.setGrabbed(true); 
	}
	
	public void resetKeyboardRepeat() {
		resetKeyboardRepeat = true;
	}
	
	public void poll() {
		eventQueue.clear();
		// Forgetting the held key ends its auto-repeat until the next press event.
		if (resetKeyboardRepeat) {
			lastKey = 0;
			resetKeyboardRepeat = false;
		}
		updateMousePosition();
		pollMouse();
		pollKeyboard();
	}
	
	private void pollMouse() {
		while (Mouse.next()) {
			int buttonNum = Mouse.getEventButton();
			int wheelDelta = Mouse.getEventDWheel();
			InputEvent event = new InputEvent();
			if (buttonNum >= 0 && buttonNum < Mouse.getButtonCount()) {
				boolean buttonState = Mouse.getEventButtonState();
				if (buttonState) {
					event.type = InputEventType.MOUSE_PRESS;
					event.button = buttonNum;
				} else {
					event.type = InputEventType.MOUSE_RELEASE;
					event.button = buttonNum;
				}
			} else if (wheelDelta != 0) {
				event.type = InputEventType.MOUSE_WHEEL;
				event.wheelDelta = wheelDelta;
			} else {
				event.type = InputEventType.MOUSE_MOVE;
				// Every other mouse event is a move, and all moves in one poll share the delta
				// from this poll's position update.
				event.positionDelta = new Point(mousePosition.x - mousePositionPrevious.x, mousePosition.y - mousePositionPrevious.y);
			}
			// Every event refers to the same Point, which later polls change in place.
			event.position = mousePosition;
			eventQueue.addFirst(event);
		}
	}
	
	private void updateMousePosition() {
		int screenWidth = Display.getDisplayMode().getWidth();
		int screenHeight = Display.getDisplayMode().getHeight();
		Vector2d v = new Vector2d(Mouse.getDX(), Mouse.getDY());
		// Moves over 8 units per poll are scaled by 1.33; e.g. (9,0) becomes (11.97,0).
		if (v.getLength() > 8) {
		    v.multiply(1.33f);
		}
		mousePositionPrevious.x = mousePosition.x;
		mousePositionPrevious.y = mousePosition.y;
		mousePosition.x += v.x;
		// Y is subtracted because LWJGL mouse Y grows upward while this position grows downward.
		mousePosition.y -= v.y;
		mousePosition.x = MathUtil.constrain(mousePosition.x, 0, screenWidth - 1);
		mousePosition.y = MathUtil.constrain(mousePosition.y, 0, screenHeight - 1);
	}
	
	private void pollKeyboard() {
		float now = Timer.getTime();
		for (int i = 0; i < Keyboard.getNumKeyboardEvents(); i++) {
			Keyboard.next();
			InputEvent event = new InputEvent();
			if (Keyboard.getEventKeyState()) {
				event.type = InputEventType.KEY_PRESS;
				event.key = Keyboard.getEventKey();
				event.character = Keyboard.getEventCharacter();
				// Only a different key restarts the repeat timer.
				if (event.key != lastKey) {
					lastKey = event.key;
					lastKeyChar = event.character;
					lastKeyTime = now;
					lastKeyRepeatTime = 0;
				}
			} else {
				// Any release stops repeats, even the release of a key other than the held one.
				lastKey = 0;
				event.type = InputEventType.KEY_RELEASE;
				event.key = Keyboard.getEventKey();
			}
			eventQueue.addFirst(event);
		}
		// E.g. a key pressed at 0.0 first repeats in the first poll after 0.3 s; each later repeat
		// needs more than 0.04 s since the last one.
		if (lastKey != 0 &&
			now - lastKeyTime > KEY_REPEAT_DELAY &&
			now - lastKeyRepeatTime > (1.0f / KEY_REPEAT_RATE))
		{
			InputEvent event = new InputEvent();
			event.type = InputEventType.KEY_PRESS_REPEAT;
			event.key = lastKey;
			event.character = lastKeyChar;
			eventQueue.addFirst(event);
			lastKeyRepeatTime = now;
		}
	}

	public LinkedList<InputEvent> getEventQueue() {
		return eventQueue;
	}
	
	public Point getMousePosition() {
		return mousePosition;
	}
	
	public boolean isMouseButtonDown(int button) {
		return Mouse.isButtonDown(button);
	}
	
	public boolean isKeyDown(int key) {
		return Keyboard.isKeyDown(key);
	}
}
