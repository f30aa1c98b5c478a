/*
 * Draws and polls the save prompt for one frame and returns the user's choice, or WAIT while
 * nothing is decided. When MenuHide.process returns true, it returns WAIT right after the
 * background, with no layout, buttons or input handling.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.InputEventType;

public class SaveGameDialog {
	public static SaveGameDialogResult process(StateSwitcher<AppState> stateSwitcher) {
		MenuBackground.render();
		
		if(MenuHide.process()) {
			return SaveGameDialogResult.WAIT;
		}

		GuiLayout layout = GuiLayoutLoader.getInstance().getGuiLayout("savedialog");
		Renderer.instance.drawSprite(layout.getItem("Title").sprite);
		Renderer.instance.drawSprite(layout.getItem("Padding").sprite);
		
		SaveGameDialogResult result = SaveGameDialogResult.WAIT;
		
		GuiLayoutItem yesButtonLayout = layout.getItem("YesButton");
		GuiLayoutItem noButtonLayout = layout.getItem("NoButton");
		
		if(Button.process(
				new GuiId(yesButtonLayout, 0), 
				yesButtonLayout.position,
				new ButtonFaceNormal(yesButtonLayout.sprite),
				ButtonAudioNormal.getInstance())){
			result = SaveGameDialogResult.YES;
		}
		
		if(Button.process(
				new GuiId(noButtonLayout, 0), 
				noButtonLayout.position,
				new ButtonFaceNormal(noButtonLayout.sprite),
				ButtonAudioNormal.getInstance())) {
			result = SaveGameDialogResult.NO;
		}
		
		// Checked last, so Escape in this frame's queue yields CANCEL even if a button was
		// clicked; likewise NO, tested after YES, wins if both report a click.
		for(InputEvent evt : Input.queue) {
			if(evt.type == InputEventType.KEY_PRESS) {
				// key code 1 is Escape
				if(evt.key == 1) {
					result = SaveGameDialogResult.CANCEL;
					break;
				}
			}
		}
		
		return result;
	}
}
