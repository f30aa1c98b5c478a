/*
 * Text-only button look: the label is centred in the content box and drawn with the active font
 * when hot, otherwise with the normal font.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.LayerUi;

public class ButtonDecoratorText extends WidgetDecoratorText implements ButtonDecorator {
	public ButtonDecoratorText(
			String text,
			Font fontNormal,
			Font fontActive,
			float opacity) {
		super(text, fontNormal, fontActive, LayerUi.UI_BUTTON, opacity);
	}

	public void render(Box content, boolean hot, float scale) {
		Font font;
		if (hot) {
			font = fontActive;
		} else {
			font = fontNormal;
		}
		
		// Centring always measures with the normal font, so hot text sits where the normal text
		// would sit. The -2 lifts the text two units. Example: content x 100 and width 200, with
		// text 80 wide at scale 1, gives x 160.
		float x = content.x + (content.width - scale * fontNormal.width(text, 1.0f, 0.0f)) / 2.0f;
		float y = content.y + (content.height - scale * fontNormal.height(1.0f)) / 2.0f - 2;
		font.draw(text, x, y, layer, scale, this.opacity, 0.0f);
	}
}
