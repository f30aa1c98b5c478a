/*
 * Per-field state for InputBox: the edited text, a cursor index from 0 to its length, the
 * decorator, the first visible index and a key filter, which is a KeyFilterPrintable by default.
 */
package com.galverio.gui;

import com.galverio.engine.common.KeyFilter;
import com.galverio.engine.common.KeyFilterPrintable;

public class InputBoxContext extends GuiContext {
    public int cursor;    
    public String value;
    public InputBoxDecorator decorator;
    public int viewport;
    public KeyFilter keyFilter = new KeyFilterPrintable();
}
