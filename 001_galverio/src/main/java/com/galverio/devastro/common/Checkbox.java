package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/**
 * Simple checkbox. Works exactly like button, using the same sprites.
 */
public class Checkbox {
    /**
     * Process and render checkbox.
     *
     * @param id Gui ID
     * @param position Checkbox position
     * @param buttonCaption Checkbox caption
     * @param checked Current state
     * @param audio Audio configuration
     * @return New state
     */
    public static boolean process(GuiId id, Point position, ButtonFace buttonCaption, boolean checked, ButtonAudio audio) {
        // Toggles only on a press reported by Button.process; otherwise the given state comes back
        // unchanged, so the caller must store the return value.
        boolean pressed = Button.process(id, position, buttonCaption, audio);
        if (pressed) {
            return !checked;
        } else {
            return checked;
        }
    }
}
