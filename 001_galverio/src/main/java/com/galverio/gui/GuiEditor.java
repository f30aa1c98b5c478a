/*
 * When enabled, lets the user move and resize widgets in place; widget process methods call it
 * first and may skip their own handling when it returns true. Hovering makes the widget hot, and a
 * left press makes it active and records its starting box. Mouse motion then moves it, or resizes
 * it with shift held, and release records the net change as commands in the shared history. Arrow
 * keys nudge the hot widget through the history, ctrl+Z and ctrl+Y undo and redo, and the hot
 * widget shows its coordinates and a selection frame.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.History;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.LayerUi;
import com.galverio.engine.common.MouseButton;

/**
 * Interactive GUI editor.
 */
public class GuiEditor {
    public static Font font;
    public static boolean enabled = false;
    /**
     * Holds the move and resize commands for undo and redo; one history is shared by every widget
     * passed to process.
     */
    public static History history = new History();

    /**
     * Copy of the box taken when a drag begins; it is compared on release to find the net move and
     * resize.
     */
    private static Box original;
    private static BoxDecorator selection = new BoxDecoratorSelection();

    /**
     * @return True if the editor is enabled and normal GUI processing should be skipped, false otherwise.
     */
    public static boolean process(GuiContext context) {
        if (!enabled) {
            return false;
        }

        //  Use modifiers (left/right shift)
        boolean shift = Input.keyboard.isKeyDown(42) || Input.keyboard.isKeyDown(54);
        // Arrow-key step: 10 units with shift held, 1 otherwise.
        float offset = shift ? 10f : 1f;
    
        //  Activate element on mouse hover
        if (Geometry.pointInBox(Input.mouse.x(), Input.mouse.y(), context.box())) {
            // Hover only sets hot; it is not cleared here when the pointer leaves.
            if (!Gui.isHot(context.id)) {
                Gui.makeHot(context.id);
            }
        }

        //  Move actively selected element
        for (InputEvent event : Input.queue) {
            switch (event.type) {
                case MOUSE_PRESS:
                    if (event.button == MouseButton.LEFT) {
                        if (Gui.isHot(context.id)) {
                            boolean wasActive = Gui.isActive(context.id);
                            Gui.makeActive(context.id);
                            // The original box is captured only on the transition into active, so
                            // a press while already active keeps the first starting box.
                            if (Gui.isActive(context.id) && !wasActive) {
                                //  Store original position
                                original = new Box(context.box);
                            }
                        }
                    }
                    break;
                case MOUSE_RELEASE:
                    if (event.button == MouseButton.LEFT) {
                        // The box already holds the dragged position, so commands are added with
                        // false; the arrow-key path passes true and changes the box nowhere else.
                        if (Gui.isActive(context.id)) {
                            //  Add movement to history                            
                            float dx = context.box.x - original.x;
                            float dy = context.box.y - original.y;
                            float dw = context.box.width - original.width;
                            float dh = context.box.height - original.height;
                            // Move and resize are recorded separately and only when nonzero; e.g.
                            // a drag from x=10 to x=25 with no size change adds one move with
                            // dx=15.
                            if (dx != 0f || dy != 0f) {
                                history.add(new GuiEditorCommandMove(context, dx, dy), false);
                            }
                            if (dw != 0f || dh != 0f) {
                                history.add(new GuiEditorCommandResize(context, dw, dh), false);
                            }
                            Gui.makeActive(null);
                        }
                    }
                    break;
                case MOUSE_MOVE:
                    if (Gui.isActive(context.id)) {
                        // Shift turns a drag into a resize, and width and height are clamped to at
                        // least 1.
                        if (shift) { //  Resize
                            context.box.width += event.dx;
                            context.box.height += event.dy;
                            context.box.width = Math.max(context.box.width, 1f);
                            context.box.height = Math.max(context.box.height, 1f);
                        } else { //  Move
                            context.box.x += event.dx;
                            context.box.y += event.dy;
                        }
                    }
                    break;
                case KEY_PRESS_REPEAT:
                case KEY_PRESS:
                    //  Left/right control
                    boolean ctrl = Input.keyboard.isKeyDown(29) || Input.keyboard.isKeyDown(157);
                    switch (event.key) {
                        case 203: //  Left
                            move(context, event, -offset, 0f);
                            break;
                        case 205: //  Right
                            move(context, event, offset, 0f);
                            break;
                        case 200: //  Up
                            move(context, event, 0f, -offset);
                            break;
                        case 208: //  Down
                            move(context, event, 0f, offset);
                            break;
                        case 44: //  Z
                            // Undo and redo run only while no widget is active, and the key event
                            // is then discarded.
                            if (ctrl && !Gui.anyActive()) {
                                history.undo();
                                event.discard();
                            }
                            break;
                        case 21: //  Y
                            if (ctrl && !Gui.anyActive()) {
                                history.redo();
                                event.discard();
                            }
                            break;
                    }
                    break;
            }
        }

        //  Draw position
        if (Gui.isHot(context.id)) {
            float x = context.box().x;
            float y = context.box().y;
            float w = context.box().width;
            float h = context.box().height;
            String s = "x=" + x + " y=" + y + " w=" + w + " h=" + h;
            font.draw(s, x + w + 10f, y, LayerUi.UI_EDITOR, 0.85f, 1f, 0f); 

            //  Selection            
            selection.render(context.box(), 1f, 1f);
        }

        // Always true here, because the disabled case returned earlier.
        return enabled;        
    }

    /**
     * Arrow keys act only on the hot widget; the move goes through the history so it can be
     * undone, and the key event is discarded.
     */
    private static void move(GuiContext context, InputEvent inputEvent, float dx, float dy) {
        if (Gui.isHot(context.id)) {
            history.add(new GuiEditorCommandMove(context, dx, dy), true);
            inputEvent.discard();
        }
    }
}
