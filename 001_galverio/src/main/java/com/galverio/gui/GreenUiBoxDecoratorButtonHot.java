package com.galverio.gui;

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
		super(spriteNames, 8203);
	}
}
