package com.galverio.devastro;

public class GamePauseDialog
{
	private static String CAPTION = "Paused. Press P again to resume.";

	/**
	 * @return true if dialog should be closed, false otherwise
	 */
	public static boolean process(final GuiId id, final Game game, final TextRenderer textRenderer)
	{
		textRenderer.setText(CAPTION);
		boolean result = false;
		Gui.makeHot(id);
		Gui.makeActive(id);
		if (Gui.isActive(id))
		{
			for (final InputEvent event : Gui.getInputDevice().getEventQueue())
			{
				if (event.type == InputEventType.KEY_PRESS)
				{
					// raw key codes that resume the game
					switch (event.key)
					{
						case 25:
						case 197:
							game.resume();
							result = true;
							break;
						default:
							break;
					}
				}
			}
			// Focus is cleared only on resume, so the dialog keeps input while paused.
			if (result)
			{
				Gui.makeActive(null);
				Gui.makeHot(null);
			}
		}
		return result;
	}
}
