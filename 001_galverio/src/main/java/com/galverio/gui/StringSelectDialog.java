/*
 * Picker window holding a text list, where a left click stores the clicked string in selected.
 * process runs once per frame and returns true when the dialog should close: on the key with code
 * 1, or after a pick. Subclasses fill listContext in reload, which runs inside this constructor,
 * so reload must not depend on subclass fields.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Input;

public abstract class StringSelectDialog {
	private GreenUiDialogContext frame;
	private ListDecorator<String> listDecorator;
	protected ListContext<String> listContext;
	
	public String selected;
	
	public StringSelectDialog(String id, String title, Font fontNormal, Font fontSelected) {
		frame = new GreenUiDialogContext();
		frame.box = GuiLayouts.bind(id, "Frame", new Box(10, 10, 900, 700));
		frame.decorator = new GreenUiWindow();
		frame.font = fontNormal;
		frame.title = title;
		
		listContext = new ListContext<String>();
		listContext.box = GuiLayouts.bind(id, "List", new Box(20, 20, 880, 680));
		listContext.parent = frame;
		
		listDecorator = new ListDecoratorText(fontNormal, fontSelected);
		
		reload();
	}
	
	protected abstract void reload();
	
	public boolean process() {
		// Cleared every frame, so a non-null value means an item was clicked in this frame.
		selected = null;
		List.process(listContext, listDecorator, new ListItemClicked<String>() {
			@Override
			public void process(String item) {
				selected = item;
			}
		}, null, null);
		
		GreenUiDialog.process(frame);
		
		// 1 = escape key
		if (Input.keyboard.pressed(1))
			return true;
		
		// The escape return happens with selected still null, so callers must check selected
		// before using it.
		return selected != null;
	}
}
