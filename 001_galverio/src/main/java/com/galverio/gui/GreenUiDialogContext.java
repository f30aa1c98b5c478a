/*
 * Per-dialog state read by GreenUiDialog.process: title, font, frame decorator, focus flags and
 * the child ids checked before the dialog takes focus.
 */
package com.galverio.gui;

import com.galverio.engine.common.Font;

import java.util.ArrayList;

public class GreenUiDialogContext extends GuiContext {
    public BoxDecorator decorator;
    public Font font;
    public String title;
    public boolean allowFocus;
    public boolean strictFocus;
    public ArrayList<GuiId> children = new ArrayList<GuiId>();    
}
