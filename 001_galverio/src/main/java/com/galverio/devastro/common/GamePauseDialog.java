/*
 * Draws the pause caption and, while paused, scans key presses to resume the game; process returns
 * true on the frame it resumed.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;

public class GamePauseDialog
{
	private static String caption;
	
	public static boolean process(GuiId guiId,
			Game game,
			TextRenderer textRenderer)
	{
		// Translated on first use, then shared by all later calls.
		if (caption == null) caption = Dictionary.translate("Paused", "P");
		textRenderer.setText(caption);
		
		boolean result = false;
		
		// Hot and active are claimed on every call, so this dialog takes input until it resumes
		// and hands both back as null.
		Gui.makeHot(guiId);
		Gui.makeActive(guiId);
		
		if (Gui.isActive(guiId))
		{
			for (InputEvent inputEvent : Input.queue)
			{
				switch (inputEvent.type)
				{
				case KEY_PRESS:
					switch (inputEvent.key)
					{
					// P or Pause key resumes the game
					case 25:
					case 197:
						game.resume();
						result = true;
						break;
					}
					break;
				}
			}
			if (result)
			{
				Gui.makeActive(null);
				Gui.makeHot(null);
			}
		}
		
		return result;
	}
	
}
