/*
 * Undoable command that shifts a widget's relative box by a fixed offset; execute adds dx and dy
 * and undo subtracts them, so a pair cancels apart from float rounding.
 */
package com.galverio.gui;

import com.galverio.engine.common.Command;

public class GuiEditorCommandMove implements Command {
    private GuiContext context;
    private float dx;
    private float dy;

    public GuiEditorCommandMove(GuiContext context, float dx, float dy) {
        this.context = context;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void execute() {
        context.box.x += dx;
        context.box.y += dy;
    }

    @Override
    public void undo() {
        context.box.x -= dx;
        context.box.y -= dy;
    }
}
