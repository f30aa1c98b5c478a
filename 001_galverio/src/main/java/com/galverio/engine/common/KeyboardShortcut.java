package com.galverio.engine.common;

/*
 *  Allows the definition of keyboard shortcuts like {CTRL+ENTER}
 */
public class KeyboardShortcut {
    /**
     * Key code that, together with the modifier flags, makes up the shortcut.
     */
    public int key;
    public boolean ctrl;
    public boolean shift;
    public boolean alt;
}
