/*
 * Runs one frame of the options menu per process call: it draws the background and cursor, and
 * stops early while the menu is hidden. It then draws the layout's title, buy and demo items and
 * four padded rows. The back row or Escape advances the state switcher, while the music, sound and
 * fullscreen rows show the current setting and apply any change a click makes.
 */
package com.galverio.devastro;

public class Options implements StateCallback<AppState> {

	/**
	 * Filled once from the dictionary in the static block when the class loads, so the translated
	 * text stays fixed afterwards.
	 */
	private static String NOTIFICATION_ALT_ENTER;
	private static String NOTIFICATION_AUDIO_DISABLED;
	private static String SOUND_PREFERENCES_KEY = "sound_enabled";
	
	/**
	 * Per instance, so the AltEnterTogglesFullscreen notice appears at most once for this Options
	 * object, on its first fullscreen toggle.
	 */
	private boolean notifiedAboutAltEnter;
	
	static {
		NOTIFICATION_ALT_ENTER = Dictionary.translate("AltEnterTogglesFullscreen");
		NOTIFICATION_AUDIO_DISABLED = Dictionary.translate("AudioSupportDisabled");
	}
	
	public Options() {
		notifiedAboutAltEnter = false;
	}
	
	@Override
	public void enter(AppState previous) {
	}

	@Override
	public void leave(AppState next) {
	}

	@Override
	public void process(StateSwitcher stateSwitcher) {
		MenuBackground.render();
		
		MouseCursor mouse = MouseCursor.getInstance();
		mouse.render();
		
		// When MenuHide.process returns true, nothing more of the menu is drawn or handled this
		// frame; the background and cursor above still render.
		if (MenuHide.process()) {
			return;
		}
		
		GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("options");
		
		// Render title.
		Renderer.drawSprite(layout.getItem("Title").spriteInstance);
		
		// Process buy button.
		MainMenuBuyIcon.process(stateSwitcher);
		
		// Process demo icon
		MainMenuDemoLabel.process();
		
		Renderer.drawSprite(layout.getItem("Padding").spriteInstance);
		
		SpriteInstance padLeft = layout.getItem("ButtonPaddingLeft").spriteInstance;
		SpriteInstance padRight = layout.getItem("ButtonPaddingRight").spriteInstance;
		
		boolean stateSwitch = false;
		
		// Back button.
		GuiLayoutItem backLayout = layout.getItem("BackButton"); 

		// All rows share the full screen width and the back sprite's frame-0 height rounded to
		// whole pixels, so every row's face has the same size.
		float width = Renderer.getScreenWidth();
		float height = Math.round(backLayout.spriteInstance.getSprite().getHeight(0));
		SpriteInstance sprites[] = {
				new SpriteInstance(padLeft),
				new SpriteInstance(padRight),
				backLayout.spriteInstance,
		};
		
		if (Button.process(new GuiId(backLayout, 0), backLayout.position, new ButtonFaceMultipleSprites(width, height, sprites), ButtonAudioNormal.getInstance())) {
			stateSwitch = true;
		}

		/* ########## MUSIC ENABLE BUTTON ########## */
		processMusic(layout, padLeft, padRight, width, height);
		
		/* ########## SOUND ENABLE BUTTON ########## */
		processSound(layout, padLeft, padRight, width, height);

		/* ########## FULLSCREEN BUTTON ########## */
		processFullscreen(layout, padLeft, padRight, width, height);
		
		// Escape key (code 1) pressed.
		for (InputEvent event : Gui.getInputDevice().getEventQueue()) {
			// Scanning stops at the first match, and a back click plus Escape in one frame still
			// lead to a single next() call.
			if (event.type == InputEventType.KEY_PRESS && 
					event.key == 1) {
				stateSwitch = true;
				break;
			}
		}
		
		if (stateSwitch) {
			stateSwitcher.next();
		}
	}
	
	private void processFullscreen(GuiLayout layout, SpriteInstance padLeft, SpriteInstance padRight, 
			float width, float height) {
		String checkboxLabel;

		boolean fullscreen = Window.isFullscreen();
		if (fullscreen) {
			checkboxLabel = "FullscreenCheckboxOn";
		} else {
			checkboxLabel = "FullscreenCheckboxOff";
		}
		GuiLayoutItem fullscreenCheckboxLayout = layout.getItem(checkboxLabel);
		SpriteInstance sprites[] = {
				new SpriteInstance(padLeft),
				new SpriteInstance(padRight),
				fullscreenCheckboxLayout.spriteInstance
		};
		
		// The result is compared with the current mode as the wanted new state; the checkboxes
		// pass index 1 in their GuiId while the back button uses 0.
		boolean switchFullscreen = Checkbox.process(new GuiId(fullscreenCheckboxLayout, 1), 
				fullscreenCheckboxLayout.position, new ButtonFaceMultipleSprites(width, height, sprites),
				fullscreen, ButtonAudioNormal.getInstance());
		
		// Toggles only when the checkbox result differs from the current mode; for example, if the
		// window is not fullscreen and the result is true, it switches to fullscreen.
		if ((!fullscreen && switchFullscreen) || (fullscreen && !switchFullscreen)) {
			Window.toggleFullscreen();
			
			if (!notifiedAboutAltEnter) {
				notifiedAboutAltEnter = true;
				Notification.notify(NOTIFICATION_ALT_ENTER, NotificationDelay.LONG);
			}
		}
	}
	
	private void processSound(GuiLayout layout, SpriteInstance padLeft, SpriteInstance padRight, 
			float width, float height) {
		String checkboxLabel;
		
		boolean soundIsEnabled = Preferences.getInstance().get(SOUND_PREFERENCES_KEY).toBoolean();
		if (soundIsEnabled) {
			checkboxLabel = "SoundCheckboxOn";
		} else {
			checkboxLabel = "SoundCheckboxOff";
		}
		
		GuiLayoutItem soundCheckboxLayout = layout.getItem(checkboxLabel);
		SpriteInstance sprites[] = {
				new SpriteInstance(padLeft),
				new SpriteInstance(padRight),
				soundCheckboxLayout.spriteInstance
		};
		
		boolean switchSound = Checkbox.process(new GuiId(soundCheckboxLayout, 1), 
				soundCheckboxLayout.position, new ButtonFaceMultipleSprites(width, height, sprites),
				soundIsEnabled, ButtonAudioNormal.getInstance());
		
		// Unchecking stores "0" and calls stopAll(true). Checking stores "1" only when sound is
		// supported; otherwise the preference is left unchanged, so the box reads off again next
		// frame and a short notice is shown.
		if (soundIsEnabled && !switchSound) {
			Preferences.getInstance().get(SOUND_PREFERENCES_KEY).set("0");
			SoundManager.getInstance().stopAll(true);
		} else	if (!soundIsEnabled && switchSound) {
			if (SoundManager.getInstance().isSoundSupported()) {
				Preferences.getInstance().get(SOUND_PREFERENCES_KEY).set("1");
			} else {
				Notification.notify(NOTIFICATION_AUDIO_DISABLED, NotificationDelay.SHORT);
			}
		}
	}	
	
	private void processMusic(GuiLayout layout, SpriteInstance padLeft, SpriteInstance padRight,
			float width, float height) {
		String checkboxLabel;

		boolean musicIsPlaying = MusicPlayer.getInstance().isEnabled();
		if (musicIsPlaying) {
			checkboxLabel = "MusicCheckboxOn";
		} else {
			checkboxLabel = "MusicCheckboxOff";
		}
		
		GuiLayoutItem musicCheckboxLayout = layout.getItem(checkboxLabel);
		SpriteInstance sprites[] = {
				new SpriteInstance(padLeft),
				new SpriteInstance(padRight),
				musicCheckboxLayout.spriteInstance
		};
		
		boolean switchMusic = Checkbox.process(new GuiId(musicCheckboxLayout, 1), 
				musicCheckboxLayout.position, new ButtonFaceMultipleSprites(width, height, sprites),
				musicIsPlaying, ButtonAudioNormal.getInstance());
		
		// Same pattern as sound, but the state lives in the music player: enabling needs sound
		// support, or else the player stays disabled and the notice appears.
		if (musicIsPlaying && !switchMusic) {
			MusicPlayer.getInstance().disable();
		} else if (!musicIsPlaying && switchMusic) {
			if (SoundManager.getInstance().isSoundSupported()) {
				MusicPlayer.getInstance().enable();
			} else {
				Notification.notify(NOTIFICATION_AUDIO_DISABLED, NotificationDelay.SHORT);
			}
		}
	}
}
