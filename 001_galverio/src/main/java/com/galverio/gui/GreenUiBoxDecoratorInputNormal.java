/*
 * Supplies the base corner-sprite decorator with the normal green input box's nine sprite names,
 * canvas first, on layer 8211.
 */
package com.galverio.gui;

public class GreenUiBoxDecoratorInputNormal extends BoxDecoratorBaseSpriteCorners {
	/**
	 * The canvas lies one layer below the input text.
	 */
	private static String[] spriteNames = new String[] {
		"greenui-input-normal-canvas",
		"greenui-input-normal-border-down",
		"greenui-input-normal-corner-ll",

		"greenui-input-normal-border-left",
		"greenui-input-normal-corner-ul",
		"greenui-input-normal-border-up",

		"greenui-input-normal-corner-ur",
		"greenui-input-normal-border-right",
		"greenui-input-normal-corner-lr"
	};

	public GreenUiBoxDecoratorInputNormal() {
		// Matches the hot input decorator's layer, so the canvas stays in the same place relative
		// to the text in either look.
		super(spriteNames, 8211);
	}
}
