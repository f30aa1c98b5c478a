/*
 * Runs one frame of a scrollable list widget. Unless GuiEditor.process returns true, the list
 * becomes hot while the mouse is inside its box, and the decorator picks the index under the
 * cursor. Clicks on a valid index go to the left or right callback, and page keys and wheel steps
 * move the scroll offset through limit. The decorator draws the list even when the editor took the
 * frame.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.MathUtil;
import com.galverio.engine.common.MouseButton;

public class List<T> {
	
	public static <T> void process(ListContext<T> context, ListDecorator<T> decorator, ListItemClicked<T> leftClick, ListItemClicked<T> rightClick, DragFinished dragFinished) {
		Box b = context.box();
		if (!GuiEditor.process(context)) {
			if (Geometry.pointInBox(Input.mouse.x(), Input.mouse.y(), b.x, b.y, b.width, b.height)) {
				Gui.makeHot(context.id);
			} else if (Gui.isHot(context.id))
				Gui.makeHot(null);
			
			if (Gui.isHot(context.id))
				context.selected = decorator.select(context, Input.mouse.x(), Input.mouse.y());
			else
				context.selected = -1;
			
			int columns;
			// A decorator width of -1 means one column. Otherwise the columns are the whole item
			// widths that fit, e.g. a box 200 wide with items 64 wide gives 3.
			if (decorator.width() != -1)
				columns = (int)(b.width / decorator.width());
			else
				columns = 1;
			
			if (Gui.isHot(context.id)) {
				for (InputEvent e: Input.queue)
					switch (e.type) {
					case MOUSE_PRESS:
						// select can return an index past the last item when the cursor is below
						// the rows, so this range check keeps get from throwing.
						if (context.selected < context.items.size() && context.selected >= 0) {
							if (e.button == MouseButton.LEFT && leftClick != null)
								leftClick.process(context.items.get(context.selected));
							else
							if (e.button == MouseButton.RIGHT && rightClick != null)
								rightClick.process(context.items.get(context.selected));
						}
						break;
						
					case KEY_PRESS:
						int offset = 0;
						// A page is the whole rows that fit times the columns, e.g. height 100
						// with rows of 20 and 3 columns moves 15 items.
						int pageSize = (int)(b.height / decorator.height()) * columns;
						// 201 = page up, 209 = page down
						if (e.key == 201)
							offset = -pageSize;
						if (e.key == 209)
							offset = pageSize;
						
						if (offset != 0)
							context.offset = limit(context, decorator, b, columns, context.offset + offset);
						break;
						
					case MOUSE_WHEEL:
						// One wheel notch moves one row of items. Negating the delta makes a
						// positive delta scroll back toward the start.
						offset = MathUtil.signum(-e.wheelDelta) * columns;
						context.offset = limit(context, decorator, b, columns, context.offset + offset);
						break;

					default:
						break;
					}
			}
		}
		
		decorator.process(context, dragFinished);
	}
	
	/**
	 * Clamps the offset to between 0 and maxOffset rows, then rounds it down to a multiple of
	 * columns so the view starts at a row. For 10 items, 3 columns and 2 visible rows, ceil(3.33 -
	 * 2) = 2, so the offset is at most 6.
	 */
	private static <T> int limit(ListContext<T> context, ListDecorator<T> decorator, Box box, int columns, int offset) {
		int maxOffset = (int)Math.max(0.0, Math.ceil((float)context.items.size() / columns - (int)(box.height / decorator.height())));

		int n = offset;
		if (n < 0)
			n = 0;
		if (n > maxOffset * columns)
			n = maxOffset * columns;
		n -= n % columns;
		
		return n;
	}
}
