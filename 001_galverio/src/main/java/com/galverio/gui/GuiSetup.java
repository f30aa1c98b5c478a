/*
 * Shared sprite factory used by the checkbox decorator and the dialog header to create sprites by
 * name; the default builds a Sprite and, being a public static field, can be reassigned.
 */
package com.galverio.gui;

import com.galverio.engine.common.Sprite;
import com.galverio.engine.common.SpriteBase;
import com.galverio.engine.common.SpriteFactory;

/**
 * Setup data for GUI rendering.
 */
public class GuiSetup {
    public static SpriteFactory spriteFactory = new SpriteFactory() {
        @Override
        public SpriteBase create(String name) {
            return new Sprite(name);
        }
    };
}
