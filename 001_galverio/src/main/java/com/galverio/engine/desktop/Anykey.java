/*
 * Checks the shared input queue for a key press, a mouse press or Escape, and can mark the matched
 * event as discarded. Also holds clamping helpers for int and float ranges.
 */
package com.galverio.engine.desktop;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;
import com.galverio.engine.common.KeyFilterPrintable;

/**
 * Checks for any key.
 */
public class Anykey {
    private static KeyFilterPrintable keyFilter = new KeyFilterPrintable();

    public static boolean any() {
        return any(false);
    }

    public static boolean any(boolean discard) {
        // Only the first KEY_PRESS in the queue decides the result. Every branch of the switch
        // returns, so a valid key later in the queue is never seen.
        for (InputEvent e : Input.queue) {
            if (e.type == InputEventType.KEY_PRESS) {
                switch (e.key) {
                // Escape, Enter and Numpad Enter always count, without going through the
                // printable-key filter.
                case 1:   // Escape
                case 28:  // Enter
                case 156: // Numpad Enter
                    if (discard) {
                        e.discard();
                    }
                    return true;
                default:
                    boolean valid = keyFilter.isValidKey(e.key, e.character);
                    // A key the filter rejects is left in the queue undiscarded.
                    if (valid && discard) {
                        e.discard();
                    }
                    return valid;
                }
            }
        }
        return false;
    }

    public static boolean click(boolean discard) {
        for (InputEvent e : Input.queue) {
            // The first mouse press of any kind counts.
            if (e.type == InputEventType.MOUSE_PRESS) {
                if (discard) {
                    e.discard();
                }
                return true;
            }
        }
        return false;
    }

    public static boolean click() {
        return click(false);
    }

    public static boolean esc() {
        return esc(false);
    }

    public static boolean esc(boolean discard) {
        // 1 is the Escape key
        return Input.keyboard.pressed(1, discard);
    }

    public static float constrain(float value, float min, float max) {
        // min is checked first. Example: constrain(5, 0, 3) gives 3 and constrain(-2, 0, 3) gives
        // 0.
        return (value >= min)? (value < max)? value : max : min;
    }

    public static int constrain(int value, int min, int max) {
        return (value >= min)? (value < max)? value : max : min;
    }

    public static int constrainDelta(int value, int delta, int min, int max) {
        // Returns the part of delta that keeps the value in range. Example: value 8, delta 5 and
        // range 0..10 give 10 - 8 = 2.
        return constrain(value + delta, min, max) - value;
    }
}
