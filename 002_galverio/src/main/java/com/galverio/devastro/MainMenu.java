/*
 * Draws the main menu for one frame and reports what the player chose. It returns WAIT when
 * nothing was picked, or when MenuHide.process() returns true, in which case nothing past the
 * background is drawn. Buttons are laid out from the "mainmenu02" layout, and a click maps to the
 * result at the same index. Key presses in the input queue are then read as shortcuts, some of
 * them active only when debug or the editor cheat is on. Because keys are checked after the
 * buttons, the last matching event of the frame decides the result.
 */
package com.galverio.devastro;

public class MainMenu {
	private static String MOUSE_WARNING = "Navigate with the mouse. You need it to play, too.";
	/**
	 * buttons, results and audio are read by the same index, so all three must keep the same
	 * length and order.
	 */
	private static String[] buttons = { "StartButton", "LoadButton", "OptionsButton", "CreditsButton", "QuitButton" };
	private static MainMenuResult[] results = { MainMenuResult.NEW_GAME, MainMenuResult.LOAD_GAME,
			MainMenuResult.OPTIONS, MainMenuResult.CREDITS, MainMenuResult.QUIT };
	private static boolean[] audio = { true, true, true, true, false };
	/**
	 * Static, so the mouse hint is shown at most once for as long as the class stays loaded, not
	 * once per menu visit.
	 */
	private static boolean warnedAboutMouse = false;

	public static MainMenuResult process() {
		MenuBackground.render();
		if (MenuHide.process())
			return MainMenuResult.WAIT;
		GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("mainmenu02");
		
		// Title
		Renderer.drawSprite(layout.getItem("Title").spriteInstance);
		if (!Registration.registered())
			Renderer.drawSprite(layout.getItem("DemoLabel").spriteInstance);
		Renderer.drawSprite(layout.getItem("Padding").spriteInstance);
		SpriteInstance paddingLeft = layout.getItem("ButtonPaddingLeft").spriteInstance;
		SpriteInstance paddingRight = layout.getItem("ButtonPaddingRight").spriteInstance;
		
		// Menu buttons
		MainMenuResult result = MainMenuResult.WAIT;
		for (int i = 0; i < buttons.length; i++) {
			GuiLayoutItem buttonLayout = layout.getItem(buttons[i]);
			GuiId guiId = new GuiId(buttons, i);
			// Fresh copies of the padding sprites are made for each button on every frame, so the
			// layout's own instances are never shared between button faces.
			SpriteInstance spriteInstances[] = { new SpriteInstance(paddingLeft), new SpriteInstance(paddingRight),
					buttonLayout.spriteInstance };
			float menuItemWidth = Renderer.getScreenWidth();
			float menuItemHeight = spriteInstances[2].getSprite().getHeight(0)-1;
			ButtonAudio buttonAudio;
			// Quit, the only false entry, gets ButtonAudioHotOnly instead of the normal button
			// audio.
			if (audio[i])
				buttonAudio = ButtonAudioNormal.getInstance();
			else
				buttonAudio = ButtonAudioHotOnly.getInstance();
			if (Button.process(guiId, buttonLayout.position,
					new ButtonFaceMultipleSprites(menuItemWidth, menuItemHeight, spriteInstances), buttonAudio))
				result = results[i];
		}

		// Hidden shortcuts
		boolean debug = Debug.enabled() || Cheats.enabled(CheatType.EDITORS);		
		for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue()) {
			if (inputEvent.type.equals(InputEventType.KEY_PRESS))
				switch (inputEvent.key) {
				case 18:
					if (debug)
						result = MainMenuResult.LEVEL_EDITOR;
					break;
				case 19:
					// Display the registration status
					String registrationInfo;
					if (Registration.registered())
						registrationInfo = "Registered to " + Registration.getRegistrationName();
					else
						registrationInfo = "Not registered";
					Notification.notify(registrationInfo, NotificationDelay.SHORT);
					break;
				case 22:
					result = MainMenuResult.UNLOCK;
					break;
				case 46:					
					if (debug)
						result = MainMenuResult.LEVEL_CAPTURE;
					break;
				case 31:
					if (debug)
						result = MainMenuResult.SPRITE_EDITOR;
					break;					
				case 47:
					Notification.notify("Version "+Version.getVersionAsString()+", build "+Version.getMachineAsString()+"."+Version.getBuildAsString(), NotificationDelay.SHORT);
					break;
				case 200:
				case 208:
				case 203:
				case 205:
					// Any of these four codes shows the mouse hint, but only the first time one of
					// them arrives.
					if (!warnedAboutMouse) {
						Notification.notify(MOUSE_WARNING, NotificationDelay.SHORT);
						warnedAboutMouse = true;
					}
					break;
				}
		}
		return result;
	}

}
