package com.galverio.engine.desktop;

import com.galverio.engine.common.Devconfig;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Hotkey;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.Keyboard;
import com.galverio.engine.common.LayerUi;

import java.util.ArrayList;

/**
 * A quick system to add key shortcuts.
 */
public class Hotkeys {
    // Left and right ALT
    private static final int[] altKeys = { 56, 184 };
    // Left and right CTRL
    private static final int[] ctrlKeys = { 29, 157 };
    
    /**
     * Checked in the order added, so several keys matching one press all run.
     */
    private ArrayList<Hotkey> keys = new ArrayList<>();
    private boolean help = false;
    
    /**
     * Adds a keyboard shortcut.
     * 
     * @param key Key.
     * @param alt True if ALT must be pressed, false if it must not be.
     * @param ctrl True if CTRL must be pressed, false if it must not be.
     * @param description Description.
     * @param debug True if the key is only available in debug mode.
     * @param action Action.
     */
    public void add(int key, boolean alt, boolean ctrl, String description, boolean debug, Runnable action) {
        keys.add(new Hotkey(key, alt, ctrl, description, debug, action));
    }
    
    public void toggleHelp() {
        help = !help;
    }
    
    public void process(Font font) {
        boolean altDown = Input.keyboard.isKeyDown(altKeys);
        boolean ctrlDown = Input.keyboard.isKeyDown(ctrlKeys);
        boolean debug = Devconfig.debug();
        for (Hotkey key : keys) {
            // The XORs require ALT and CTRL to match exactly: a hotkey without ALT does not fire
            // while ALT is down.
            if (Input.keyboard.pressed(key.key)
                    && (debug || !key.debug)
                    && !(altDown ^ key.alt)
                    && !(ctrlDown ^ key.ctrl)) {
                key.action.run();
            }
        }
        if (help) {
            // The help list is drawn every frame while help is on, one row per hotkey, including
            // debug ones.
            float x = 20;
            float y = 20;
            for (Hotkey key : keys) {
                String keyName = Keyboard.getKeyName(key.key);
                if (key.alt) {
                    keyName = "ALT + " + keyName;
                }
                if (key.ctrl) {
                    // CTRL is prefixed after ALT, so both read as CTRL + ALT + key.
                    keyName = "CTRL + " + keyName;
                }
                font.draw(keyName, x, y, LayerUi.UI_HOTKEYS, 1, 1, 0);
                // The description column starts 80 pixels to the right of the key name.
                font.draw((key.description != null)? key.description : "?", x + 80, y, LayerUi.UI_HOTKEYS, 1, 1, 0);
                y += font.height(1);
            }
        }
    }
}
