package com.galverio.gui;

import com.galverio.engine.common.LayerUi;

public class GreenUiWindow extends BoxDecoratorBaseSpriteCorners {
	/**
	 * Order follows the index map of the base class; the frame lies under the window header and title.
	 */
	private static String[] spriteNames = new String[] {
		"greenui-window-canvas",
		"greenui-window-border-down",
		"greenui-window-corner-ll",

		"greenui-window-border-left",
		"greenui-window-corner-ul",
		"greenui-window-border-up",

		"greenui-window-corner-ur",
		"greenui-window-border-right",
		"greenui-window-corner-lr"
	};

	public GreenUiWindow() {
		// Unlike the button frames, index 0 names a canvas sprite, so the window gets a filled
		// background.
		super(spriteNames, LayerUi.UI_WINDOW);
	}
}
