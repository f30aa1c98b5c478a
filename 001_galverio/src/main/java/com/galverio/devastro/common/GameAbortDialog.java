/*
 * Runs the in-game abort prompt on each call: it shows a translated caption, takes GUI focus and
 * scans the queued key presses. Key code 21 cancels the game, and codes 1 and 49 resume it. It
 * returns true once either choice is made, releasing focus.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;

public class GameAbortDialog {

	/**
	 * Translated on first use and then cached.
	 */
	private static String caption;

	public static boolean process(GuiId id, Game game, TextRenderer textRenderer) {

		if (caption == null) {

			caption = Dictionary.translate("AbortMissionYesNo", "Y", "N");
			
		}
		
		textRenderer.setText(caption);
		
		boolean result = false;
		Gui.makeHot(id);
		Gui.makeActive(id);

		if (Gui.isActive(id)) {

			for (InputEvent inputEvent : Input.queue) {

				if (inputEvent.type == InputEventType.KEY_PRESS) {

					// Confirm abort

					if (inputEvent.key == 21) {

						game.setState(GameState.CANCELLED);
						result = true;
						
					}

					// Back to the game

					if (
						inputEvent.key == 1 ||
						inputEvent.key == 49
					) {

						game.resume();
						result = true;
						
					}
					
				}
				
			}

			if (result) {

				Gui.makeActive(null);
				Gui.makeHot(null);
				
			}
			
		}
		
		return result;
		
	}

}
