/*
 * Draws one frame of the options menu and applies its settings immediately: a back button,
 * checkboxes for music, sound and fullscreen, and Escape handling. Each checkbox helper reads the
 * current setting, draws the matching On or Off layout item, and compares that setting with the
 * value Checkbox.process returns, acting only when they differ. process returns true when the user
 * asks to leave the menu.
 */
package com.galverio.devastro;

import org.lwjgl.input.Keyboard;

/**
 * Renders options menu.
 */
public class OptionsScreen {
	/**
	 * Static and only ever set to true here, so the Alt-Enter hint shows at most once per run,
	 * however often the menu opens.
	 */
	private static boolean notifiedAboutAltEnter = false;
	private static String NOTIFICATION_ALT_ENTER = "Alt-Enter toggles fullscreen.";
	private static String NOTIFICATION_AUDIO_DISABLED = "Audio support disabled.";
	private static String SOUND_PREFERENCES_KEY = "sound_enabled";
	
	/**
	 * Returns true if the back button was clicked or Escape was pressed this frame; the caller
	 * decides where to go next.
	 */
	public static boolean process() {
		boolean result = false;
		
		MenuBackground.render();
		
		// When MenuHide.process reports true, the frame ends with false before the layout, buttons
		// or keys are handled.
		if (MenuHide.process()) {
			return false;
		}

		GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("options");
		
		// Title.
		Renderer.drawSprite(layout.getItem("Title").spriteInstance);
		
		// Demo label.
		if (!Registration.registered()) {
			Renderer.drawSprite(layout.getItem("DemoLabel").spriteInstance);
		}
		
		// Padding.
		Renderer.drawSprite(layout.getItem("Padding").spriteInstance);

		// Shared left and right background pieces; each row below builds new SpriteInstance
		// objects from them next to its own sprite.
		SpriteInstance paddingLeft = layout.getItem("ButtonPaddingLeft").spriteInstance;
		SpriteInstance paddingRight = layout.getItem("ButtonPaddingRight").spriteInstance;
		
		{
			// Draw back to menu button.
			GuiLayoutItem backButtonLayout = layout.getItem("BackButton");
			// Every row spans the full screen width, and the rounded back button sprite height is
			// reused for all checkboxes so the rows match.
			float screenWidth = Renderer.getScreenWidth();
			float buttonHeight = Math.round(backButtonLayout.spriteInstance.getSprite().getHeight(0));
			SpriteInstance[] buttonSprites = new SpriteInstance[] {
				new SpriteInstance(paddingLeft),
				new SpriteInstance(paddingRight),
				backButtonLayout.spriteInstance
			};
			if (Button.process(
				new GuiId(backButtonLayout, 0),
				backButtonLayout.position,
				new ButtonFaceMultipleSprites(
					screenWidth,
					buttonHeight,
					buttonSprites
				),
				ButtonAudioNormal.getInstance()
			)) {
				result = true;
			}
			// The checkboxes are processed after the back button in the order music, sound,
			// fullscreen; a back click does not skip them.
			processMusic(layout, paddingLeft, paddingRight, screenWidth, buttonHeight);
			processSound(layout, paddingLeft, paddingRight, screenWidth, buttonHeight);
			processFullscreen(layout, paddingLeft, paddingRight, screenWidth, buttonHeight);
		}
		
		// Check for keyboard events.
		for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue()) {
			// Only the first Escape matters, because the loop stops once result is set.
			if (
					inputEvent.type == InputEventType.KEY_PRESS && 
					inputEvent.key == Keyboard.KEY_ESCAPE
			) {
				result = true;
				break;
			}
		}
		
		return result;
	}


	/**
	 * Process full-screen mode checkbox.
	 * 
	 * @param layout GUI layout 
	 * @param paddingLeft left part of button background
	 * @param paddingRight right part of button background
	 * @param screenWidth screen width
	 * @param buttonHeight button height
	 */
	private static void processFullscreen(
			GuiLayout layout,
			SpriteInstance paddingLeft,
			SpriteInstance paddingRight,
			float screenWidth,
			float buttonHeight) {
		
		// The live window state, not a stored preference, decides whether the box is checked.
		boolean fullscreen = Window.isFullscreen();
		String fullscreenCheckboxLayoutName = fullscreen ? "FullscreenCheckboxOn" : "FullscreenCheckboxOff";
		GuiLayoutItem fullscreenCheckboxLayout = layout.getItem(fullscreenCheckboxLayoutName);
		SpriteInstance[] fullscreenSprites = new SpriteInstance[] {
			new SpriteInstance(paddingLeft),
			new SpriteInstance(paddingRight),
			fullscreenCheckboxLayout.spriteInstance
		};
		boolean shouldEnableFullscreen = Checkbox.process(
			new GuiId(fullscreenCheckboxLayout, 1),
			fullscreenCheckboxLayout.position,
			new ButtonFaceMultipleSprites(
				screenWidth,
				buttonHeight,
				fullscreenSprites
			),
			fullscreen,
			ButtonAudioNormal.getInstance()
		);
		
		// True when the requested state differs from the current one; a windowed screen (false)
		// with the checkbox returning true toggles into fullscreen.
		if (
				(!fullscreen && shouldEnableFullscreen) || 
				(fullscreen && !shouldEnableFullscreen) 
		) {
			Window.toggleFullscreen();

			// Notify about toggling with alt-enter.
			if (!notifiedAboutAltEnter) {
				notifiedAboutAltEnter = true;
				Notification.notify(NOTIFICATION_ALT_ENTER, NotificationDelay.LONG);
			}
		}
	}
	

	/**
	 * Process sound ON/OFF checkbox.
	 * 
	 * @param layout GUI layout 
	 * @param paddingLeft left part of button background
	 * @param paddingRight right part of button background
	 * @param screenWidth screen width
	 * @param buttonHeight button height
	 */
	private static void processSound(
			GuiLayout layout,
			SpriteInstance paddingLeft,
			SpriteInstance paddingRight,
			float screenWidth,
			float buttonHeight) {
		
		// Sound state lives in the preferences under sound_enabled and is read again every frame.
		boolean soundIsEnabled = Preferences.getInstance().get(SOUND_PREFERENCES_KEY).toBoolean();
		String soundCheckboxLayoutName = soundIsEnabled ? "SoundCheckboxOn" : "SoundCheckboxOff";
		GuiLayoutItem soundCheckboxLayout = layout.getItem(soundCheckboxLayoutName);
		SpriteInstance[] soundCheckboxSprites = new SpriteInstance[] {
			new SpriteInstance(paddingLeft),
			new SpriteInstance(paddingRight),
			soundCheckboxLayout.spriteInstance
		};
		boolean soundShouldBeEnabled = Checkbox.process(
			new GuiId(soundCheckboxLayout, 1),
			soundCheckboxLayout.position,
			new ButtonFaceMultipleSprites(
				screenWidth,
				buttonHeight,
				soundCheckboxSprites
			),
			soundIsEnabled,
			ButtonAudioNormal.getInstance()
		);
		
		// Turning sound off stores "0" and stops all sounds. Turning it on stores "1" only if
		// SoundManager reports support; otherwise a short notice appears and the box stays
		// unchecked on the next frame.
		if (soundIsEnabled && !soundShouldBeEnabled) {
			Preferences.getInstance().get(SOUND_PREFERENCES_KEY).set("0");
			SoundManager.getInstance().stopAll(true);
		}
		else if (!soundIsEnabled && soundShouldBeEnabled) {
			if (SoundManager.getInstance().isSoundSupported()) {
				Preferences.getInstance().get(SOUND_PREFERENCES_KEY).set("1");
			} else {
				Notification.notify(NOTIFICATION_AUDIO_DISABLED, NotificationDelay.SHORT);
			}
		}
	}


	/**
	 * Process music ON/OFF checkbox.
	 * 
	 * @param layout GUI layout 
	 * @param paddingLeft left part of button background
	 * @param paddingRight right part of button background
	 * @param screenWidth screen width
	 * @param buttonHeight button height
	 */
	private static void processMusic(
			GuiLayout layout,
			SpriteInstance paddingLeft,
			SpriteInstance paddingRight,
			float screenWidth,
			float buttonHeight) {
		
		// isEnabled reads the music_enabled preference, so this reflects the setting rather than
		// whether the stream is actually playing.
		boolean musicIsPlaying = MusicPlayer.getInstance().isEnabled();
		String musicCheckboxLayoutName = musicIsPlaying ? "MusicCheckboxOn" : "MusicCheckboxOff";
		GuiLayoutItem musicCheckboxLayout = layout.getItem(musicCheckboxLayoutName);
		SpriteInstance[] musicCheckboxSprites = new SpriteInstance[] {
			new SpriteInstance(paddingLeft),
			new SpriteInstance(paddingRight),
			musicCheckboxLayout.spriteInstance
		};
		boolean musicShouldPlay = Checkbox.process(
			new GuiId(musicCheckboxLayout, 1),
			musicCheckboxLayout.position,
			new ButtonFaceMultipleSprites(
				screenWidth,
				buttonHeight,
				musicCheckboxSprites
			),
			musicIsPlaying,
			ButtonAudioNormal.getInstance()
		);
		
		// disable and enable both write the preference and then stop or start the stream; enabling
		// is refused with a notice when sound is unsupported.
		if (musicIsPlaying && !musicShouldPlay) {
			MusicPlayer.getInstance().disable();
		}
		else if (!musicIsPlaying && musicShouldPlay) {

			if (SoundManager.getInstance().isSoundSupported()) {
				MusicPlayer.getInstance().enable();
			} else {
				Notification.notify(NOTIFICATION_AUDIO_DISABLED, NotificationDelay.SHORT);
			}
		}
	}
}
