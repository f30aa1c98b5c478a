/*
 * Draws a checkbox as the centred text label from the parent decorator plus one of four state
 * sprites placed to the left of the box. The constructor loads the four sprites once, and render
 * picks one per call from the hot and checked flags.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Sprite;
import com.galverio.engine.common.SpriteBase;

/**
 * Uses widget-checkbox sprite renderer.
 */
public class GreenUiCheckboxDecorator extends GreenUiCheckboxDecoratorText {
    /**
     * Slots are indexed as hot*2 + checked, so their order must match the index arithmetic in
     * render.
     */
    private SpriteBase sprites[] = new Sprite[4];

    public GreenUiCheckboxDecorator(String text, Font fontNormal, Font fontActive) {
        super(text, fontNormal, fontActive, 8203, 1f);
        this.sprites[0] = GuiSetup.spriteFactory.create("greenui-checkbox-normal-unchecked");
        this.sprites[1] = GuiSetup.spriteFactory.create("greenui-checkbox-normal-checked");
        this.sprites[2] = GuiSetup.spriteFactory.create("greenui-checkbox-hot-unchecked");
        this.sprites[3] = GuiSetup.spriteFactory.create("greenui-checkbox-hot-checked");
    }

    @Override
    public void render(Box box, boolean hot, float scale, boolean state) {
        super.render(box, hot, scale, state);        

        // Example: hot and unchecked gives 2, not hot and checked gives 1, and both gives 3.
        int index = 0;
        if (hot) {
            index += 2;
        }
        if (state) {
            index += 1;
        }

        // The sprite sits 20 units left of the box and that offset is scaled, so the gap grows
        // with scale; its layer is one below the 8203 passed to the parent for the text.
        sprites[index].position.x = box.x - 20f * scale;
        sprites[index].position.y = box.y;
        sprites[index].layer = 8202;
        sprites[index].scaleHorizontal = scale;
        sprites[index].scaleVertical = scale;
        sprites[index].render();
    }
}
