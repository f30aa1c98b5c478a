/*
 * Green-UI button: the parent's centred text is drawn first, then a box frame that switches
 * between a normal and a hot decoration.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;

public class GreenUiButtonDecorator extends ButtonDecoratorText {
	private BoxDecorator decoratorNormal, decoratorHot;
	
	public GreenUiButtonDecorator(
			String text, 
			Font fontNormal, 
			Font fontActive) {
		super(text, fontNormal, fontActive, 1.0f);
		this.decoratorHot = new GreenUiBoxDecoratorButtonHot();
		this.decoratorNormal = new GreenUiBoxDecoratorButtonNormal();
	}

	public void render(Box content, boolean hot, float scale) {
		super.render(content, hot, scale);
		
		BoxDecorator decorator = hot ? decoratorHot : decoratorNormal;
		// The frame always renders at full opacity, whatever opacity the text uses.
		decorator.render(content, 1.0f, scale);
	}
}
