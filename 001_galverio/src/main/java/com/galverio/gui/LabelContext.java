/*
 * State for Label: the font and the text lines drawn centred in its box.
 */
package com.galverio.gui;

import com.galverio.engine.common.Font;

public class LabelContext extends GuiContext {
    public Font font;
    public String[] text;
}
