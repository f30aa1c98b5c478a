/*
 * Turns GLFW key and character callbacks into engine InputEvents and tracks which keys are held.
 * The callbacks append to a private buffer, and poll moves that buffer into the shared Input.queue
 * and drops held keys that GLFW no longer reports. update then folds the queue's press and release
 * events into the held set that isKeyDown reads. A character callback fills in the text of the
 * most recent unmatched press, so a character is only paired when it arrives before the next
 * release or poll.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputDeviceKeyboard;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;

import java.util.ArrayList;
import java.util.HashSet;

import org.lwjgl.glfw.GLFW;

public class InputDeviceKeyboardLwjgl implements InputDeviceKeyboard {
    private final long window;
    /**
     * Engine key codes currently held; only update adds to this set, and update and
     * verifyPressedKeys remove from it.
     */
    private HashSet<Integer> pressedKeys = new HashSet<>();
    private ArrayList<InputEvent> buffered = new ArrayList<>();
    /** Last KEY_PRESS event whose character we still need to identify. */
    private InputEvent awaitingCharacter;

    public InputDeviceKeyboardLwjgl(long window) {
        this.window = window;

        GLFW.glfwSetKeyCallback(window, (win, glfwKey, scancode, action, mods) -> {
            int key = GlfwKeys.toEngineKey(glfwKey);
            // 0 means the GLFW key has no engine mapping, so the event is dropped entirely.
            if (key == 0) return;

            InputEvent evt = new InputEvent();
            if (action == GLFW.GLFW_RELEASE) {
                evt.type = InputEventType.KEY_RELEASE;
                evt.key = key;
                // A release ends pairing, so a character delivered afterwards is not attached to
                // an earlier press.
                awaitingCharacter = null;
            } else {
                evt.type = InputEventType.KEY_PRESS;
                evt.key = key;
                // GLFW reports PRESS, then REPEAT for held keys.
                evt.isRepeat = (action == GLFW.GLFW_REPEAT);
                // Printable text arrives separately via char callback; pair it
                // with this press when its codepoint is delivered.
                awaitingCharacter = evt;
            }
            buffered.add(evt);
        });

        GLFW.glfwSetCharCallback(window, (win, codepoint) -> {
            // Code points above 0xFFFF cannot fit in a Java char, so they are ignored and the
            // press keeps no character.
            if (awaitingCharacter == null || codepoint > 0xFFFF) return;
            char c = (char)codepoint;
            awaitingCharacter.character = c;
            awaitingCharacter.characterCode = codepoint;
            awaitingCharacter = null;
        });
    }

    @Override
    public boolean pressed(int key) {
        return pressed(key, false);
    }

    @Override
    public boolean pressed(int key, boolean discard) {
        // Scans only the events queued this frame, so this reports a fresh press, repeats
        // included, rather than a held key; with discard only the first match is marked.
        for (InputEvent event : Input.queue) {
            if (event.type.equals(InputEventType.KEY_PRESS) && event.key == key) {
                if (discard) {
                    event.discard();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void poll() {
        Input.queue.addAll(buffered);
        buffered.clear();
        // Don't carry a pending press across polls.
        awaitingCharacter = null;
        verifyPressedKeys();
    }

    /** Drops held keys that GLFW no longer reports as pressed. */
    protected void verifyPressedKeys() {
        ArrayList<Integer> remove = new ArrayList<>();
        for (int key : pressedKeys) {
                    int glfwKey = GlfwKeys.toGlfwKey(key);
                    // A key with no GLFW mapping (-1) is dropped as well.
                    if (glfwKey == -1 || GLFW.glfwGetKey(window, glfwKey) != GLFW.GLFW_PRESS) {
                        remove.add(key);
                    }
        }
        pressedKeys.removeAll(remove);
    }

    @Override
    public void update() {
        for (InputEvent e : Input.queue) {
            if (e.type == InputEventType.KEY_PRESS) {
                pressedKeys.add(e.key);
            } else if (e.type == InputEventType.KEY_RELEASE) {
                pressedKeys.remove(e.key);
            }
        }
    }

    @Override
    public boolean isKeyDown(int... keys) {
        for (int k : keys) {
            if (pressedKeys.contains(k)) {
                return true;
            }
        }
        return false;
    }

}
