package com.galverio.gui;

public class BoxDecoratorSelection extends BoxDecoratorBaseSpriteCorners {
	/**
	 * No canvas, so the selected widget stays visible; drawn on the editor's layer.
	 */
	private static String[] spriteNames = new String[] {
		null,
		"selection-border-down",
		"selection-corner-ll",

		"selection-border-left",
		"selection-corner-ul",
		"selection-border-up",

		"selection-corner-ur",
		"selection-border-right",
		"selection-corner-lr"
	};

	public BoxDecoratorSelection() {
		// The sprite order must follow the base class's index map; moving an entry draws that
		// sprite in another place.
		super(spriteNames, 8215);
	}
}
