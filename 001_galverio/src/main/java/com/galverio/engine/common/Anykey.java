/*
 * Polls the shared Input queue for a key press, a mouse press or escape, with an option to discard
 * the matched event so later readers skip it.
 */
package com.galverio.engine.common;

public class Anykey {

    private static KeyFilterPrintable keyFilter = new KeyFilterPrintable();

    public static boolean any() {
        return any(false);
    }

    public static boolean any(boolean discard) {
        // Only the first KEY_PRESS in the queue is judged, and the method returns on it whether it
        // is accepted or not, so later key presses are never looked at.
        for (InputEvent event : Input.queue) {
            if (event.type == InputEventType.KEY_PRESS) {
                switch (event.key) {
                    // These three key codes count as a press even when the printable filter would
                    // reject them.
                    case 1:
                    case 28:
                    case 156:
                        if (discard) {
                            event.discard();
                        }
                        return true;
                }
                boolean isValidKey = keyFilter.isValidKey(event.key, event.character);
                // A rejected key is left in the queue untouched, even when discard is set.
                if (isValidKey && discard) {
                    event.discard();
                }
                return isValidKey;
            }
        }
        return false;
    }


    public static boolean click(boolean discard) {
        for (InputEvent event :  Input.queue) {
            if (event.type == InputEventType.MOUSE_PRESS) {
                if (discard) {
                    event.discard();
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

    public static boolean esc(boolean reject) {
        // Escape is read from the keyboard state under code 1, the same code accepted as a key
        // press above.
        return Input.keyboard.pressed(1, reject);
    }
}
