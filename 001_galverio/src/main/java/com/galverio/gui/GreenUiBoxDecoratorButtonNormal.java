/*
 * Supplies the base corner-sprite decorator with the normal green button's border and corner
 * sprite names and the LayerUi button-decoration layer.
 */
package com.galverio.gui;

import com.galverio.engine.common.LayerUi;

/**
 * Pairs with the hot variant, which uses the same layer, so switching looks does not change where
 * the frame sits.
 */
public class GreenUiBoxDecoratorButtonNormal extends BoxDecoratorBaseSpriteCorners {
	/**
	 * No canvas: the frame lies one layer above the button text.
	 */
	private static String[] spriteNames = new String[] {
		null,
		"greenui-button-normal-border-down",
		"greenui-button-normal-corner-ll",

		"greenui-button-normal-border-left",
		"greenui-button-normal-corner-ul",
		"greenui-button-normal-border-up",

		"greenui-button-normal-corner-ur",
		"greenui-button-normal-border-right",
		"greenui-button-normal-corner-lr"
	};

	public GreenUiBoxDecoratorButtonNormal() {
		super(spriteNames, LayerUi.UI_BUTTON_DECORATION);
	}
}
