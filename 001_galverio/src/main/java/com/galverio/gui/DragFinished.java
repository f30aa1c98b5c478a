package com.galverio.gui;

public interface DragFinished {
	/**
	 * Runs when the dragged element is released at x, y.
	 */
	void run(GuiId id, float x, float y);
}
