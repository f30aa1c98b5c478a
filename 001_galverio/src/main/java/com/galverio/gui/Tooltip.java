/*
 * Draws the tooltip text at its box position with its opacity and scale. The GuiEditor result is
 * ignored, so the tooltip always draws.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;

public class Tooltip {
	public static void process(TooltipContext context) {
		GuiEditor.process(context);
		Box b = context.box();
		context.renderer.setText(context.text);
		context.renderer.render(b.x, b.y, context.opacity, context.scale);
	}
}
