/*
 * Rendering and measuring contract used by InputBox: getFont supplies the font for scrolling and
 * fitting, and getWidth and getHeight size boxes declared as -1.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;

public interface InputBoxDecorator {
    void render(Box box, String visibleText, int visibleCursorPosition, boolean hot, boolean active, int viewport, float scale);
    Font getFont();
    float getWidth(String text);
    float getHeight();
}
