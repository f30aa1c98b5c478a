/*
 * Runs one frame of a single-line text field. It sizes its box from the decorator when width or
 * height is -1 and lets the GUI editor take over when enabled. Otherwise it turns mouse and key
 * events from the input queue into focus changes, cursor moves and edits of context.value. It then
 * scrolls so that the cursor fits in the box and hands the visible slice to the decorator. process
 * returns true only for a frame where Return or numpad Enter was pressed; Escape ends editing
 * without returning true.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Clipboard;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.MouseButton;

public class InputBox {
    public static boolean process(InputBoxContext context) {
        Box box = context.box();

        // A width or height of -1 means size to content; the measured size is written into the
        // stored relative box, so later frames skip the measurement.
        if (box.width == -1) {
            context.box.width = context.decorator.getWidth(context.value);
        }

        if (box.height == -1) {
            context.box.height = context.decorator.getHeight();
        }

        boolean finished = false;
        boolean cancelled = false;

        //  Gui editor
        if (!GuiEditor.process(context)) {
            //  Mouse hover
            if (Input.mouse.moved()) {
                // An active box keeps focus while the pointer moves elsewhere; hover only makes an
                // inactive box hot.
                if (!Gui.isActive(context.id)) {
                    if (Geometry.pointInBox(Input.mouse.x(), Input.mouse.y(), box)) {
                        Gui.makeHot(context.id);
                    }
                }
            }

            //  Safety step
            if (context.cursor > context.value.length()) {
                // value is a public field that callers can shorten, so clamping here keeps the
                // later substring calls in range.
                context.cursor = context.value.length();
            }

            //  Process events
            for (InputEvent event : Input.queue) {        
                switch (event.type) {
                    case MOUSE_PRESS:
                        if (event.button == MouseButton.LEFT) {
                            if (Gui.isHot(context.id)) {
                                Gui.makeActive(context.id);
                            }
                        }
                        // A press outside an active box ends editing and also clears hot, leaving
                        // no widget hot.
                        if (Gui.isActive(context.id)) {
                            if (!Geometry.pointInBox(Input.mouse.x(), Input.mouse.y(), box)) {
                                Gui.makeActive(null);
                                Gui.makeHot(null);
                            }
                        }
                        break;
                    case KEY_PRESS:
                    case KEY_PRESS_REPEAT:
                        //  Left/right control, alt and shift
                        boolean ctrl = Input.keyboard.isKeyDown(29) || Input.keyboard.isKeyDown(157);
                        boolean alt = Input.keyboard.isKeyDown(56) || Input.keyboard.isKeyDown(184);
                        boolean shift = Input.keyboard.isKeyDown(42) || Input.keyboard.isKeyDown(54);

                        //  Switch focus if there is none
                        if (Gui.isHot(null) && context.defaultFocus) {
                            // When nothing is hot, a box flagged defaultFocus claims the first key
                            // press, so typing works without a click.
                            Gui.makeHot(context.id);
                        }

                        if (Gui.isHot(context.id)) {
                            switch (event.key) {
                                case 1: //  Escape
                                    cancelled = true;
                                    break;
                                case 14: //  Backspace
                                    //  Delete previous character from text
                                    if (context.cursor > 0) {  
                                        if (context.cursor < context.value.length()) {
                                            // Removes the character before the cursor: for "abcd"
                                            // with the cursor at 2 this yields "acd" and cursor 1.
                                            context.value = context.value.substring(0, context.cursor - 1) + context.value.substring(context.cursor);
                                        } else {
                                            // With the cursor at the end, only the last character
                                            // is dropped.
                                            context.value = context.value.substring(0, context.cursor - 1);
                                        }
                                        context.cursor--;
                                    }
                                    break;
                                case 203: //  Left
                                    //  Move cursor to the left
                                    if (context.cursor > 0) {
                                        context.cursor--;
                                    }
                                    break;
                                case 205: //  Right
                                    //  Move cursor to the right
                                    if (context.cursor < context.value.length()) {
                                        context.cursor++;
                                    }
                                    break;
                                case 199: //  Home
                                    //  Move cursor to the beginning of text
                                    context.cursor = 0;
                                    break;
                                case 207: //  End
                                    //  Move cursor to the end of text
                                    context.cursor = context.value.length();
                                    break;
                                case 211: //  Delete
                                    //  Delete character
                                    if (context.cursor < context.value.length()) {
                                        // Removes the character at the cursor and leaves the
                                        // cursor in place.
                                        context.value = context.value.substring(0, context.cursor) + context.value.substring(context.cursor + 1);
                                    }
                                    break;
                                case 15: //  Tab
                                case 208: //  Down
                                    Gui.next(context);
                                    event.discard();
                                    break;
                                case 28: //  Return
                                case 156: //  Numpad enter
                                    // finished and cancelled take effect only after the whole
                                    // queue is processed, so later keys in the same queue still
                                    // apply.
                                    finished = true;
                                    break;
                                case 200: //  Up
                                    Gui.previous(context);
                                    event.discard();
                                    break;
                                case 210: //  Insert
                                    if (shift) {
                                        pasteClipboard(context);
                                    }
                                    break;
                                default:
                                    //  V or Insert with control or alt pastes
                                    if ((event.key == 47) || (event.key == 210)) {
                                        if (ctrl || alt) {
                                            pasteClipboard(context);
                                            break;
                                        }
                                    }

                                    // The filter decides which key presses insert text; an
                                    // accepted character goes in at the cursor, which then
                                    // advances by one.
                                    if (context.keyFilter.isValidKey(event.key, event.character)) {
                                        context.value = context.value.substring(0, context.cursor)
                                            + event.character + context.value.substring(context.cursor);
                                        context.cursor++;                            
                                    }
                                    break;
                            }
                            // After the switch, a box that is still hot becomes active, and every
                            // key event handled while hot is discarded, even a key the switch
                            // ignored.
                            if (Gui.isHot(context.id)) {
                                Gui.makeActive(context.id);
                            }
                            event.discard();
                        }
                        break;
                }
            }

            // Escape and Return clear the active widget once the queue is done; hot is left as it
            // is.
            if (finished || cancelled) {
                Gui.makeActive(null);
            }
        }

        //  Scroll so that the cursor stays visible
        int viewport = 0;
        // viewport is the index of the first visible character; it starts at 0 and grows until the
        // text from it up to the cursor fits the box width, e.g. text measuring 150 up to the
        // cursor in a 100-wide box loses leading characters until the rest is at most 100.
        if (context.cursor > 0) {
            for (;;) {
                float w = context.decorator.getFont().width(context.value.substring(viewport, context.cursor), context.scale, 1f);
                if (w > box.width) {
                    viewport++;
                } else {
                    break;
                }
            }
        }
        // fit yields a character count that is used as a substring length, so the visible slice
        // can extend past the cursor as far as the width allows.
        int n = context.decorator.getFont().fit(context.value.substring(viewport), box.width, context.scale, 1f);
        String s = context.value.substring(viewport, viewport + n);
        // Converts the cursor to an index within the visible slice.
        int cursor = context.cursor - viewport;
        context.decorator.render(box, s, cursor, Gui.isHot(context.id), Gui.isActive(context.id), context.viewport, context.scale);
        
        return finished;
    }

    /**
     * Inserts the clipboard text at the cursor and moves the cursor past it; the key filter is not
     * applied to pasted text.
     */
    private static void pasteClipboard(InputBoxContext text) {
        String clipboard = Clipboard.instance.get();
        text.value = text.value.substring(0, text.cursor) + clipboard + text.value.substring(text.cursor);
        text.cursor += clipboard.length();
    }
}
