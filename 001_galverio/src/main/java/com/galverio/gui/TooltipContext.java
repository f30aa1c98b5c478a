/*
 * State for Tooltip.process: the renderer, the text lines it is given, and the opacity passed to
 * it.
 */
package com.galverio.gui;

import com.galverio.engine.common.TextRenderer;

public class TooltipContext extends GuiContext {
	public TextRenderer renderer;
	public String[] text;
	public float opacity;
}
