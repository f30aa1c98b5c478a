/*
 * Tooltip frame built from a fixed sprite set on the caption layer and tinted with a fixed color,
 * with its pointer on the side given by the direction.
 */
package com.galverio.gui;

import com.galverio.engine.common.Color;
import com.galverio.engine.common.Direction4;
import com.galverio.engine.common.LayerUi;

public class GreenUiBoxDecoratorTooltip extends BoxDecoratorBaseSpriteCornersArrow {
	/**
	 * Order matters: index i must match the parent's slot layout, with 0 the canvas, 1 to 8 the
	 * edges and corners, and 9 to 12 the left, right, up and down pointers.
	 */
	private static String[] spriteNames = new String[] {
		"greenui-tooltip-canvas", 
		"greenui-tooltip-border-down",
		"greenui-tooltip-corner-ll", 
		
		"greenui-tooltip-border-left",
		"greenui-tooltip-corner-ul",
		"greenui-tooltip-border-up",
		
		"greenui-tooltip-corner-ur",
		"greenui-tooltip-border-right",
		"greenui-tooltip-corner-lr",

		"greenui-tooltip-pointer-left",
		"greenui-tooltip-pointer-right",
		"greenui-tooltip-pointer-up",
		"greenui-tooltip-pointer-down"
	};
	
	public GreenUiBoxDecoratorTooltip(Direction4 direction) {
		super(spriteNames, LayerUi.UI_CAPTION, direction, new Color(1.0f, 0.9529412f, 0.6784314f, 1.0f));
	}
}
