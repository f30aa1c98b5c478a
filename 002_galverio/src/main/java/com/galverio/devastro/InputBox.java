/*
 * Draws and drives a single-line text field in immediate mode: process is called every frame with
 * the field's id, its editable text state, a key filter, a position and a face. It first updates
 * the shared hot and active ids in Gui from the mouse. Then it applies this frame's queued input
 * events to the text value and cursor, and renders the part of the text that fits the face's
 * width. Because hot and active are static in Gui, at most one field is active at a time. The
 * return value reports Enter only.
 */
package com.galverio.devastro;

import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;

/**
 * Klasa obsłująca pola wejściowe
 */

public class InputBox {

    /**
     * Przetwarza kliknięcia, przemieszczenia i inputy.
     * @param id obiekt GUI
     * @param text obiekt GUI text box'u
     * @param filter klucz filtru ze zdarzenia
     * @param position pozycja w grze
     * @param face obiekt GUI reprezentujący pole tekstowe
     * @return czy została naciśnięta klawisz ENTER/RETURN
     */
    public static boolean process(GuiId id, InputBoxText text, KeyFilter filter, Point position, InputBoxFace face) {
        // Hover is tracked only while this field is not active. makeHot fails while any other
        // field is active, and leaving the box clears hot only if this field holds it.
        if(!Gui.isActive(id)) {
            if (Geometry.pointInBox(Gui.getInputDevice().getMousePosition(), position, face.getWidth(), face.getHeight())) {
                Gui.makeHot(id);
            } else {
                if(Gui.isHot(id)) {
                    Gui.makeHot(null);
                }
            }
        }

        // Domyślnie nic nie zaszło.
        boolean keyEnterPressed = false;
        boolean keyEscPressed = false;

        // Sprawdzenie granic
        if (text.cursorPosition > text.value.length()) {
            // The value may have been shortened outside this method, so the cursor is clamped
            // before any edit uses it as a substring index.
            text.cursorPosition = text.value.length();
        }

        // Przetwarzanie zdarzeń
        for (InputEvent e: Gui.getInputDevice().getEventQueue()) {
            switch (e.type) {
                case MOUSE_PRESS:
                    // lewy przycisk myszy
                    if (e.button == 0) {
                        // A left click on the hovered field activates it; makeActive refuses while
                        // another field is already active.
                        if (Gui.isHot(id)) {
                            Gui.makeActive(id);
                        }
                    }

                    if (Gui.isActive(id)) {
                        // A press of any button outside the box deactivates the field. The check
                        // uses the current mouse position, not one stored in the event.
                        if (!Geometry.pointInBox(Gui.getInputDevice().getMousePosition(), position, face.getWidth(), face.getHeight())) {
                            Gui.makeActive(null);
                        }
                    }
                    break;

                case KEY_PRESS:
                case KEY_PRESS_REPEAT:
                    // Modifier state comes from keys held now, not from the event.
                    boolean ctrl = Gui.getInputDevice().isKeyDown(Keyboard.KEY_LCONTROL) || Gui.getInputDevice().isKeyDown(Keyboard.KEY_RCONTROL);
                    boolean alt = Gui.getInputDevice().isKeyDown(Keyboard.KEY_LMENU) || Gui.getInputDevice().isKeyDown(Keyboard.KEY_RMENU);
                    boolean shift = Gui.getInputDevice().isKeyDown(Keyboard.KEY_LSHIFT) || Gui.getInputDevice().isKeyDown(Keyboard.KEY_RSHIFT);

                    // Keys are ignored unless this field is active.
                    if (Gui.isActive(id)) {
                        switch(e.key) {
                            case Keyboard.KEY_LEFT:
                                if (text.cursorPosition > 0) {
                                    text.cursorPosition--;
                                }
                                break;
                            case Keyboard.KEY_RIGHT:
                                if (text.cursorPosition < text.value.length()) {
                                    text.cursorPosition++;
                                }
                                break;
                            case Keyboard.KEY_HOME:
                                text.cursorPosition = 0;
                                break;
                            case Keyboard.KEY_END:
                                text.cursorPosition = text.value.length();
                                break;
                            case Keyboard.KEY_DELETE:
                                if (text.cursorPosition < text.value.length()) {
                                    // Delete removes the character at the cursor and leaves the
                                    // cursor where it is.
                                    text.value = text.value.substring(0, text.cursorPosition) + text.value.substring(text.cursorPosition + 1);
                                }
                                break;
                            case Keyboard.KEY_BACK:
                                if (text.cursorPosition > 0) {
                                    if (text.cursorPosition < text.value.length()) {
                                        // Backspace removes the character left of the cursor:
                                        // "abc" with cursor 2 becomes "ac" with cursor 1.
                                        text.value = text.value.substring(0, text.cursorPosition - 1) + text.value.substring(text.cursorPosition);
                                    } else {
                                        text.value = text.value.substring(0, text.cursorPosition - 1);
                                    }

                                    text.cursorPosition--;
                                }
                                break;
                            case Keyboard.KEY_NUMPADENTER:
                            case Keyboard.KEY_RETURN:
                                keyEnterPressed = true;
                                break;
                            case Keyboard.KEY_ESCAPE:
                                keyEscPressed = true;
                                break;
                            case Keyboard.KEY_INSERT:
                                // Shift+Insert pastes; Insert without Shift does nothing.
                                if (shift) {
                                    pasteClipboard(text);
                                }
                                break;
                            default:
                                // Insert is handled by its own case, so here only Ctrl+V or Alt+V
                                // pastes. Any other key is inserted at the cursor if the filter
                                // accepts it: "ab" with cursor 1 and 'x' becomes "axb" with cursor
                                // 2.
                                if ((e.key != Keyboard.KEY_V && e.key != Keyboard.KEY_INSERT) || (!ctrl && !alt)) {
                                    if (filter.isValidKey(e.key, e.character)) {
                                        text.value = text.value.substring(0, text.cursorPosition) + e.character + text.value.substring(text.cursorPosition);
                                        text.cursorPosition++;
                                    }
                                } else {
                                    pasteClipboard(text);
                                }
                        }
                    }
                    break;
            }
        }

        if (keyEnterPressed || keyEscPressed) {
            // Active must be cleared first, because makeHot succeeds only when no field is active.
            Gui.makeActive(null);
            Gui.makeHot(null);
        }

        String visibleText = text.value;
        // The view scrolls horizontally so the cursor stays visible. With a 20-character value, 12
        // fitting characters and cursor 15, the offset is 3, the visible cursor is 12 and
        // characters 3 to 14 are shown.
        int numVisibleChars = face.getFont().getMaxStringLength(visibleText, face.getWidth());
        int visibleOffset;
        if (text.cursorPosition > numVisibleChars) {
            visibleOffset = text.cursorPosition - numVisibleChars;
        } else {
            visibleOffset = 0;
        }

        int visibleCursorPosition = text.cursorPosition - visibleOffset;
        int count = Math.min(numVisibleChars, visibleText.length()-visibleOffset);
        visibleText = visibleText.substring(visibleOffset, visibleOffset + count);
        face.render(position, visibleText, visibleCursorPosition, Gui.isHot(id), Gui.isActive(id));

        // Escape only deactivates the field; callers learn only of Enter.
        return keyEnterPressed;
    }

    /**
     * Wkleja tekst ze schowka.
     * @param text obiekt Inputbox
     */
    private static void pasteClipboard(InputBoxText text) {
        String clipboard = Sys.getClipboard();
        // schowek może nie zawierać tekstu
        if (clipboard == null) {
            return;
        }
        // Pasted text goes in at the cursor without passing through the key filter, and the cursor
        // moves to its end.
        text.value = text.value.substring(0, text.cursorPosition) + clipboard + text.value.substring(text.cursorPosition);
        text.cursorPosition += clipboard.length();
    }
}
