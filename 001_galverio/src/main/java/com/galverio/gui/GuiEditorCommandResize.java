/*
 * Undoable command that changes a widget's box size by fixed amounts, with undo subtracting the
 * same amounts; no minimum size is enforced here, unlike the drag path that produces the deltas.
 */
package com.galverio.gui;

import com.galverio.engine.common.Command;

public class GuiEditorCommandResize implements Command {
    private GuiContext context;
    private float dw;
    private float dh;

    public GuiEditorCommandResize(GuiContext context, float dw, float dh) {
        this.context = context;
        this.dw = dw;
        this.dh = dh;
    }

    @Override
    public void execute() {
        context.box.width += dw;
        context.box.height += dh;
    }

    @Override
    public void undo() {
        context.box.width -= dw;
        context.box.height -= dh;
    }
}
