/*
 * Draws a label's lines of text centred across its box width. The editor call lets the label be
 * moved, and its result is ignored, so the label is drawn whether or not the editor is enabled.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.CenteredText;
import com.galverio.engine.common.LayerUi;

public class Label {
    public static void process(LabelContext context) {
        GuiEditor.process(context);

        Box box = context.box();
        
        CenteredText.render(context.text, box.x, box.y, box.width, context.font, 1f, context.scale, 0, LayerUi.UI_LABEL);            
    }
}
