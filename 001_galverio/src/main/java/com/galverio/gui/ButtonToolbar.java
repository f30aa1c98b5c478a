/*
 * Debug window holding buttons, each tied to a Runnable that runs in the same call in which its
 * button reports a press. Items are processed in the order they were added, and the window itself
 * is processed after them.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;

import java.util.ArrayList;

public class ButtonToolbar {
	private String group;
	private Font fontNormal, fontActive;
	private GreenUiDialogContext toolbar;
	private ArrayList<ButtonToolbarItem> items = new ArrayList<ButtonToolbarItem>();
	
	public ButtonToolbar(String group, Font fontNormal, Font fontActive) {
		this.group = group;
		this.fontNormal = fontNormal;
		this.fontActive = fontActive;
		
		this.toolbar = new GreenUiDialogContext();
		this.toolbar.box = GuiLayouts.bind(group, "toolbar", new Box(50, 50, 400, 400));
		this.toolbar.decorator = new GreenUiWindow();
		this.toolbar.font = fontNormal;
		this.toolbar.title = "Debugging tools";
	}
	
	public void add(String id, String name, Runnable run, Box box) {
		ButtonToolbarItem item = new ButtonToolbarItem();
		item.run = run;
		item.context = new ButtonContext();
		item.context.box = GuiLayouts.bind(group, id, box);
		item.context.decorator = new GreenUiButtonDecorator(name, this.fontNormal, this.fontActive);
		item.context.parent = this.toolbar;		
		this.items.add(item);
	}
	
	public void add(String id, String name, Runnable run) {
		// Default placement stacks items 5 units apart: the third item (size 2) lands at y 10. Its
		// -1 sizes are later filled from the decorator.
		this.add(id, name, run, new Box(10, items.size() * 5, -1, -1));
	}
	
	public void process() {
		for (ButtonToolbarItem item : this.items) {
			if (Button.process(item.context)) {
				// The action runs inside process, before the remaining items are handled.
				item.run.run();
			}
		}
		
		GreenUiDialog.process(this.toolbar);
	}
}
