/*
 * Lays out thumbnails as a grid of frame-sized cells, filled row by row from the scroll offset
 * until the box or the items run out. Each cell draws a frame tinted by hover state and the
 * thumbnail inset within it, and the hovered cell also shows its title. When a drag callback is
 * given, each cell is also a drag source, and while it is dragged a copy follows the mouse on the
 * drag layer. Cell size comes from the frame sprite, so it also drives the column and paging math
 * in List.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Color;
import com.galverio.engine.common.Font;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.LayerUi;
import com.galverio.engine.common.SpriteBase;

public class ListDecoratorThumbnails implements ListDecorator<Thumbnail> {
	
	private static String thumbnailFrameName = "thumbnail-frame";
	/**
	 * Used only to measure cells. drawFrame creates a new sprite for each draw.
	 */
	private static SpriteBase thumbnailFrame = GuiSetup.spriteFactory.create(thumbnailFrameName);
	
	private static Color normal = new Color(0.605f, 0.703f, 0.140f, 1.0f);
	private static Color selected = new Color(1.0f, 0.848f, 0.000f, 1.0f);
	
	private Font font;
	
	public ListDecoratorThumbnails(Font font) {
		this.font = font;
	}
	
	@Override
	public float width() {
		return thumbnailFrame.width(0);
	}
	
	@Override
	public float height() {
		return thumbnailFrame.height(0);
	}
	
	@Override
	public void process(ListContext<Thumbnail> context, DragFinished dragFinished) {
		Box b = context.box();
		float x = b.x;
		float y = b.y;
		
		int columns = (int)(b.width / width());
		int rows = (int)(b.height / height());
		// Cell i sits at column i % columns and row i / columns, e.g. with 3 columns i = 4 lands
		// at column 1, row 1.
		for (int i = 0; i < columns * rows; ++i) {
			int index = context.offset + i;
			if (index >= context.items.size())
				break;
			
			int xOffset = (int)(i % columns * width());
			int yOffset = (int)(i / columns * height());
			
			boolean hot = index == context.selected;
			drawFrame(context, x, y, index, xOffset, yOffset, hot);
			Thumbnail th = context.items.get(index);
			// Dragging is skipped when no callback is given, so palettes without drag pass null.
			if (dragFinished != null) {
				Box dragBox = new Box(x + xOffset, y + yOffset, width(), height());
				GuiId dragId = new GuiId(th, 0);
				Draggable.process(dragId, dragBox, dragFinished);
				if (Gui.isActive(dragId))
					th.thumbnail(Input.mouse.x(), Input.mouse.y(), -1, -1, LayerUi.UI_DRAG);
			}
			
			// Inset 6 pixels from the cell corner and shrunk by 14 so the image sits inside the
			// frame border.
			th.thumbnail(x + xOffset + 6, y + yOffset + 6, width() - 14, height() - 14, LayerUi.UI_LIST_ITEM);
			
			if (hot) {
				// The title sits just above the bottom edge of the cell, at y + 8 + height - 12
				// minus one line of text.
				font.draw(th.title(), x + xOffset + 8, y + yOffset + 8 + height() - 12 - font.height(1), LayerUi.UI_LIST_TITLE, 1, 1, 0);
			}
		}
	}
	
	private void drawFrame(ListContext<Thumbnail> context, float x, float y, int index, int xOffset, int yOffset, boolean hot) {
		SpriteBase sprite = GuiSetup.spriteFactory.create(thumbnailFrameName);
		sprite.layer = LayerUi.UI_LIST_CURSOR;
		sprite.position.x = x + xOffset;
		sprite.position.y = y + yOffset;
		sprite.color = hot? selected: normal;
		sprite.render();
	}
	
	@Override
	public int select(ListContext<Thumbnail> context, float x, float y) {
		Box b = context.box();
		int row = (int)((y - b.y) / height());
		int column = (int)((x - b.x) / width());
		int columns = (int)(b.width / width());
		// A point in the leftover strip right of the last full column maps to that column. The row
		// is not clamped, and List range-checks the result.
		if (column >= columns)
			column = columns - 1;
		return context.offset + column + row * columns;
	}
}
