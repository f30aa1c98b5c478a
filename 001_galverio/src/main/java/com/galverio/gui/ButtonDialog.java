/*
 * Dialog with a titled frame, a multi-line label and one button per choice, with each default box
 * passed through GuiLayouts.bind under the dialog id. Process is meant to be called once per
 * frame. It handles the buttons, the label and the frame in that order, lets the escape key force
 * a caller-chosen result, and then discards the remaining key, press, release and wheel events.
 * Mouse moves are left in the queue.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;

public class ButtonDialog {	
	private GreenUiDialogContext frame;
	private ButtonContext[] buttons;
	private LabelContext label;
	
	public ButtonDialog(String id, String title, String text, String[] choices, Font fontStandard, Font fontSelected) {
		frame = new GreenUiDialogContext();
		frame.box = GuiLayouts.bind(id, "Frame", new Box(256, 100, 512, 400));
		frame.decorator = new GreenUiWindow();
		frame.font = fontStandard;
		frame.title = title;
		
		label = new LabelContext();			
		label.box = GuiLayouts.bind(id, "Label", new Box(266, 110, 450, 100));
		label.text = text.split("\n");
		label.font = fontStandard; 
		label.parent = frame;
		
		buttons = new ButtonContext[choices.length];
		for (int i = 0; i < choices.length; i++) {
			buttons[i] = new ButtonContext();
			buttons[i].decorator = new GreenUiButtonDecorator(choices[i], fontStandard, fontSelected);
			// A size of -1 makes Clickable take the width and height from the decorator. Buttons
			// are placed 50 units apart horizontally.
			buttons[i].box = GuiLayouts.bind(id, "Button" + i, new Box(256 + i * 50, 130.0f, -1.0f, -1.0f));
			buttons[i].parent = frame;
		}
		
		Gui.cycle(buttons);
	}

	// Returns the number of button pressed
	// Esc escape code (or -1 to disable)
	public int process(int esc) {
		// Stays -1 when no button is pressed. If several buttons report a press in one call, the
		// highest index wins, and the escape check below overrides them all.
		int result = -1;
		
		for (int i = 0; i < buttons.length; i++) {
			if (Button.process(buttons[i])) result = i;
		}

		Label.process(label);
		GreenUiDialog.process(frame);
		
		// 1 = escape key
		if (Input.keyboard.pressed(1)) result = esc;		
		
		// Runs after every widget has seen the queue, so only what is left is marked discarded.
		for (InputEvent event : Input.queue) {
			switch (event.type) {
				case KEY_PRESS:
				case KEY_PRESS_REPEAT:
				case KEY_RELEASE:
				case MOUSE_PRESS:
				case MOUSE_RELEASE:
				case MOUSE_WHEEL:
					event.discard();
					break;				
			}
		}
		
		return result;
	}
}
