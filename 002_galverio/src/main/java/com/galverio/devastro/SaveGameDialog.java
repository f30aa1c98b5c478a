/*
 * Runs one frame of the save confirmation dialog. It draws the background and layout sprites,
 * processes the Yes and No buttons, and scans the input queue, then returns WAIT until one of
 * these gives a result.
 */
package com.galverio.devastro;

public class SaveGameDialog {

	public static SaveGameDialogResult process(){
		// Render menu screen black background
		MenuBackground.render();
		
		// While MenuHide.process reports true, only the background is drawn and no input is
		// handled.
		if(MenuHide.process())
			return SaveGameDialogResult.WAIT;

		// Load layout
		GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("savedialog");

		// Render title
		Renderer.drawSprite(layout.getItem("Title").spriteInstance);

		// Render demo label if necessary
		if(!Registration.registered()){
			Renderer.drawSprite(layout.getItem("DemoLabel").spriteInstance);
		}

		// Render decorative line
		Renderer.drawSprite(layout.getItem("Padding").spriteInstance);

		// Process menu items
		SaveGameDialogResult result = SaveGameDialogResult.WAIT;
		GuiLayoutItem yesButtonLayout = layout.getItem("YesButton");
		GuiLayoutItem noButtonLayout = layout.getItem("NoButton");

		if(Button.process(
				new GuiId(yesButtonLayout, 0),
				yesButtonLayout.position,
				new ButtonFaceNormal(yesButtonLayout.spriteInstance),
				ButtonAudioNormal.getInstance())){
			result = SaveGameDialogResult.YES;
		}
		// Later checks overwrite earlier results. If both buttons fire in one frame, NO wins, and
		// a key press below overrides either button.
		if(Button.process(
				new GuiId(noButtonLayout, 0),
				noButtonLayout.position,
				new ButtonFaceNormal(noButtonLayout.spriteInstance),
				ButtonAudioNormal.getInstance())){
			result = SaveGameDialogResult.NO;
		}

		// Process escape key
		for(InputEvent inputEvent : Gui.getInputDevice().getEventQueue()){
			// A press of key code 1 anywhere in this frame's queue gives CANCEL.
			if(inputEvent.type == InputEventType.KEY_PRESS && inputEvent.key == 1) {
				result = SaveGameDialogResult.CANCEL;
				break;
			}
		}

		return result;
	}
}
