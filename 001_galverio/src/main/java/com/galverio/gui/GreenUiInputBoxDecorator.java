/*
 * Draws an input box as the inherited text and blinking cursor, then a frame around it that is
 * chosen by hover state.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;

public class GreenUiInputBoxDecorator extends InputBoxDecoratorText {
    private BoxDecorator decoratorNormal = new GreenUiBoxDecoratorInputNormal();
    private BoxDecorator decoratorHot = new GreenUiBoxDecoratorInputHot();

    public GreenUiInputBoxDecorator(Font fontNormal, Font fontActive) {
        super(fontNormal, fontActive);
    }

    @Override
    public void render(Box box, String visibleText, int visibleCursorPosition, boolean hot, boolean active, int viewport, float scale) {
        super.render(box, visibleText, visibleCursorPosition, hot, active, viewport, scale);

        // Both frame decorators are built once per instance; the hot one replaces the normal one
        // while the widget is hot, and opacity is fixed at 1.
        BoxDecorator decorator = hot ? decoratorHot : decoratorNormal;
        decorator.render(box, 1f, scale);
    }
}
