package com.galverio.devastro;

import org.lwjgl.input.Keyboard;

/**
 * Called once per frame; the caller decides what happens when it returns true.
 */
public class UnlockedScreen
{
	/* Show a message that the game has been unlocked. Returns true when the player continues,
	 * either with the continue button or with the escape or return key. */
    public static boolean process()
    {
		MenuBackground.render();

		/* Get a reference to the GUI layout */
        GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("unlockedscreen");

		/* Render the title, and the demo label if the game is not registered */
		Renderer.drawSprite(layout.getItem("Title").spriteInstance);
		// Title and demo label are drawn before the padding, and the text after the button, which
		// sets the layering.
		if (!Registration.registered())
		{
			Renderer.drawSprite(layout.getItem("DemoLabel").spriteInstance);
		}

		Renderer.drawSprite(layout.getItem("Padding").spriteInstance);

		/* Render the continue button */
		GuiLayoutItem continueButtonLayout = layout.getItem("ContinueButton");
		boolean result = false;
		if (Button.process(new GuiId(continueButtonLayout, 0), continueButtonLayout.position, new ButtonFaceNormal(continueButtonLayout.spriteInstance), ButtonAudioNormal.getInstance()))
		{
			result = true;
		}

		Renderer.drawSprite(layout.getItem("UnlockedText").spriteInstance);

		/* Check if there are any keyboard input in which case we need to stop rendering and return */
		for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue())
		{
			if (inputEvent.type == InputEventType.KEY_PRESS)
			{
				if (inputEvent.key == Keyboard.KEY_ESCAPE || inputEvent.key == Keyboard.KEY_RETURN)
				{
					result = true;
					break;
				}
			}
		}

		return result;
    }
}
