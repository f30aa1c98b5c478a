/*
 * Runs one frame of a framed dialog. When the GUI editor is off and focus is allowed, mouse
 * movement or clicks inside the box make the dialog hot, unless one of its listed children already
 * is. It then draws the title, a header sprite stretched to the box width and the frame
 * decoration. childrenHot and childrenActive check focus across the child ids held in the context.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.LayerUi;
import com.galverio.engine.common.SpriteBase;

public class GreenUiDialog {
    public static void process(GreenUiDialogContext context) {
        //  Gui editor, then switch focus on mouse hover
        if (!GuiEditor.process(context) && context.allowFocus && !childrenHot(context)) {
            if (Input.mouse.moved() || Input.mouse.clicked()) {
                if (Geometry.pointInBox(Input.mouse.x(), Input.mouse.y(), context.box())) {
                    if (!Gui.isHot(context.id)) {
                        Gui.makeHot(context.id);
                    }
                } else {
                    // With strictFocus the dialog clears hot as soon as the pointer leaves;
                    // otherwise it stays hot until something else takes focus.
                    if (context.strictFocus && Gui.isHot(context.id)) {
                        Gui.makeHot(null);
                    }
                }
            }
        }

        //  Draw
        Box box = context.box();        

        // Width is measured at scale 1 to centre the title horizontally in the box.
        float w = context.font.width(context.title, 1.0f, 1.0f);
        float x = box.x + (box.width - w) / 2f;        
        context.font.draw(context.title, x, box.y - 4f, LayerUi.UI_WINDOW_LABEL, context.scale, 1f, 0f);

        // A new header sprite is created through the shared factory on every call.
        SpriteBase header = GuiSetup.spriteFactory.create("greenui-window-header");
        header.position.x = box.x - 3f;
        header.position.y = box.y - 4f;
        // The stretch makes the header extend 3 units past each side: for a 200-wide box and a
        // 100-wide sprite the scale is 206 / 100 = 2.06.
        header.scaleHorizontal = (box.width + 6f) / header.width(0);
        header.scaleVertical = 1f;
        header.layer = LayerUi.UI_WINDOW_DECORATION;
        header.render();

        context.decorator.render(context.box(), 1f, context.scale);
    }

    public static boolean childrenHot(GreenUiDialogContext context) {
        for (GuiId id : context.children) {
            if (Gui.isHot(id)) {
                return true;
            }
        }
        return false;
    }

    public static boolean childrenActive(GreenUiDialogContext context) {
        for (GuiId id : context.children) {
            if (Gui.isActive(id)) {
                return true;
            }
        }
        return false;
    }
}
