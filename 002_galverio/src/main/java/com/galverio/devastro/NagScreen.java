/*
 * Draws one frame of the nag screen on each call: fixed layout sprites, a buy button that opens a
 * web page, a continue button that advances the app state once a delay set in the layout has
 * passed, and a U key shortcut to the unlock state.
 */
package com.galverio.devastro;

import org.lwjgl.input.Keyboard;

/**
 * Renders the nag screen with buy and continue buttons.
 * 
 */
public class NagScreen {
	public static void process(StateSwitcher<AppState> appStateSwitcher) {
		MenuBackground.render();

		GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("nagscreen");
		
		// Title.
		Renderer.drawSprite(layout.getItem("Title").spriteInstance);
		
		// Label above buttons.
		if (!Registration.registered()) {
			Renderer.drawSprite(layout.getItem("DemoLabel").spriteInstance);
		}
		
		// Padding.
		Renderer.drawSprite(layout.getItem("Padding").spriteInstance);
		
		// Background of buttons.
		Renderer.drawSprite(layout.getItem("Background").spriteInstance);
		
		// Draw buy button.
		GuiLayoutItem buyButtonLayout = layout.getItem("BuyButton");
		if (Button.process(
			new GuiId(buyButtonLayout, 5),
			buyButtonLayout.position,
			new ButtonFaceNormal(buyButtonLayout.spriteInstance),
			ButtonAudioNormal.getInstance()
		)) {
			// OpenUrl leaves fullscreen before launching the browser and shows a notification.
			OpenUrl.openURL(Url.BUY);
		}
		
		// Draw continue button only when ready.
		if (Timer.getTime() - appStateSwitcher.getStateTime() > layout.getProperty("delay").toFloat()) {
			GuiLayoutItem continueButtonLayout = layout.getItem("ContinueButton");
			GuiId continueButtonId = new GuiId(continueButtonLayout, 6);
			if (Button.process(
				continueButtonId,
				continueButtonLayout.position,
				new ButtonFaceNormal(continueButtonLayout.spriteInstance),
				ButtonAudioHotOnly.getInstance()
			)) {
				appStateSwitcher.next();
			}
		}
		
		// Special option: U - unlock screen.
		for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue()) {
			if (inputEvent.type.equals(InputEventType.KEY_PRESS)) {
				switch (inputEvent.key) {
					// The queue is scanned every frame, so a U press at any time, even before
					// continue appears, switches to AppState.UNLOCK.
					case Keyboard.KEY_U:
						appStateSwitcher.setState(AppState.UNLOCK);
						break;
				}
			}
		}			
	}
}
