/*
 * Framed window holding a thumbnail grid. Items are appended through add and kept in the public
 * list context, and process runs the list each frame, then the frame, passing the callbacks
 * straight through. Null callbacks are accepted: List skips null click handlers and the decorator
 * skips dragging.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Font;

public class ThumbnailPalette {
	private GreenUiDialogContext frame;
	private ListDecoratorThumbnails decorator;
	public ListContext<Thumbnail> list;
	
	public ThumbnailPalette(String id, String title, Font font) {
		frame = new GreenUiDialogContext();
		frame.box = GuiLayouts.bind(id, "Frame", new Box(50, 50, 400, 400));
		frame.decorator = new GreenUiWindow();
		frame.font = font;
		frame.title = title;
		
		list = new ListContext<Thumbnail>();
		list.box = GuiLayouts.bind(id, "Thumbnails", new Box(100, 100, 200, 400));
		list.parent = frame;
		
		decorator = new ListDecoratorThumbnails(font);
	}
	
	public void add(Thumbnail thumbnail) {
		list.items.add(thumbnail);
	}
	
	public void process(ListItemClicked<Thumbnail> leftClick, ListItemClicked<Thumbnail> rightClick, DragFinished dragFinished) {
		List.process(list, decorator, leftClick, rightClick, dragFinished);
		GreenUiDialog.process(frame);
	}
}
