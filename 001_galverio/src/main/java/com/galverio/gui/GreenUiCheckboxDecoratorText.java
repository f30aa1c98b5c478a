/*
 * Renders a checkbox as a text label only, centred in its box, and switches to the active font
 * while the widget is hot; the checked state is ignored here.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;

/**
 * Uses text widget renderer.
 */
public class GreenUiCheckboxDecoratorText extends WidgetDecoratorText implements CheckboxDecorator {
    public GreenUiCheckboxDecoratorText(String text, Font fontNormal, Font fontActive, int layer, float opacity) {
        super(text, fontNormal, fontActive, layer, opacity);
    }

    @Override
    public void render(Box box, boolean hot, float scale, boolean state) {
        Font font = hot ? fontActive : fontNormal;
        
        // Both fonts are placed using the normal font's metrics measured at unit scale and then
        // multiplied by scale; y is further shifted by a fixed -2.
        float x = box.x + (box.width - scale * fontNormal.width(text, 1f, 0f)) / 2f;
        float y = box.y + (box.height - scale * fontNormal.height(1f)) / 2f - 2f;

        font.draw(text,  x, y, layer, scale, opacity, 0f);
    }
}
