/*
 * Base state for widgets: identity, next and previous neighbours, parent, default-focus flag,
 * scale and a box stored relative to the parent.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;

public class GuiContext {
    public GuiId id = new GuiId();
    public GuiId next;
    public GuiId previous;
    public GuiContext parent;
    public boolean defaultFocus;

    public Box box;
    public Box boxAbsolute;
    public float scale = 1f;

    /**
     * Resolves the absolute box by adding ancestor offsets recursively; for a parent at (50, 50)
     * and a box at (10, 20) it returns x=60, y=70 with the child's own size. The result is a
     * reused object that is overwritten on each call.
     */
    public Box box() {
        if (parent == null) {
            return box;
        }
        if (boxAbsolute == null) {
            boxAbsolute = new Box();
        }
        boxAbsolute.x = parent.box().x + box.x;
        boxAbsolute.y = parent.box().y + box.y;
        boxAbsolute.width = box.width;
        boxAbsolute.height = box.height;
        return boxAbsolute;
    }
}
