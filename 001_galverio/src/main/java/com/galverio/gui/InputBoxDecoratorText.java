/*
 * Draws the visible text vertically centred at the left edge of the box and a cursor that blinks
 * while hot, using the active font while hot. Measurements for sizing and scrolling use the normal
 * font at unit scale.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Realtime;

public class InputBoxDecoratorText implements InputBoxDecorator {
    private Font fontNormal;
    private Font fontActive;

    public InputBoxDecoratorText(Font fontNormal, Font fontActive) {
        this.fontNormal = fontNormal;
        this.fontActive = fontActive;
    }

    @Override
    public Font getFont() {
        return fontNormal;
    }    
    
    @Override
    public void render(Box box, String visibleText, int visibleCursorPosition, boolean hot, boolean active, int viewport, float scale) {
        Font font = hot ? fontActive : fontNormal;
        
        // Vertical centring uses the normal font's unit-scale height times scale and then shifts y
        // by -2, the same placement the checkbox text uses.
        float y = box.y + (box.height - scale * fontNormal.height(1f)) / 2f - 2f;
        font.draw(visibleText, box.x, y, 8212, scale, 1f, 0f);

        if (hot) {
            //  Blink cursor
            if (((int)(Realtime.instance.now() * 5.0f)) % 2 == 0) {

                //  We compensate for half of the cursor character length to improve balance

                float x = font.width(visibleText.substring(0, visibleCursorPosition), scale, 0f);
                x -= fontNormal.width("" + font.cursor(), scale, 1f) / 2f;
                font.draw("" + font.cursor(), box.x + x, y, 8212, scale, 1f, 0f);
            }
        }
    }

    @Override
    public float getHeight() {
        return fontNormal.height(1f);
    }

    @Override
    public float getWidth(String text) {
        return fontNormal.width(text, 1f, 1f);
    }
}
