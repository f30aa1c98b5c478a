/*
 * Supplies the base corner-sprite decorator with the hot green input box's nine sprite names,
 * canvas first, on layer 8211.
 */
package com.galverio.gui;

public class GreenUiBoxDecoratorInputHot extends BoxDecoratorBaseSpriteCorners {
	/**
	 * The canvas lies one layer below the input text.
	 */
	private static String[] spriteNames = new String[] {
		"greenui-input-hot-canvas",
		"greenui-input-hot-border-down",
		"greenui-input-hot-corner-ll",

		"greenui-input-hot-border-left",
		"greenui-input-hot-corner-ul",
		"greenui-input-hot-border-up",

		"greenui-input-hot-corner-ur",
		"greenui-input-hot-border-right",
		"greenui-input-hot-corner-lr"
	};

	public GreenUiBoxDecoratorInputHot() {
		// The normal input decorator uses the same layer number, so switching looks keeps the box
		// on one layer.
		super(spriteNames, 8211);
	}
}
