/*
 * Supplies the base corner-sprite decorator with the hot green button's border and corner sprite
 * names and the LayerUi button-decoration layer.
 */
package com.galverio.gui;

import com.galverio.engine.common.LayerUi;

/**
 * Differs from the normal button decorator only in sprite names; both use the same layer.
 */
public class GreenUiBoxDecoratorButtonHot extends BoxDecoratorBaseSpriteCorners {
	/**
	 * No canvas: the frame lies one layer above the button text.
	 */
	private static String[] spriteNames = new String[] {
		null,
		"greenui-button-hot-border-down",
		"greenui-button-hot-corner-ll",

		"greenui-button-hot-border-left",
		"greenui-button-hot-corner-ul",
		"greenui-button-hot-border-up",

		"greenui-button-hot-corner-ur",
		"greenui-button-hot-border-right",
		"greenui-button-hot-corner-lr"
	};

	public GreenUiBoxDecoratorButtonHot() {
		super(spriteNames, LayerUi.UI_BUTTON_DECORATION);
	}
}
