/*
 * Lets the mouse drag a box. Hot follows the cursor over the box, a left press on it makes it
 * active, and moves while active shift the box. A left release ends the drag and passes the drop
 * point to the optional callback. Returns true only in the call where the drag starts and
 * makeActive returns true.
 */
package com.galverio.gui;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Input;
import com.galverio.engine.common.InputEvent;
import com.galverio.engine.common.MouseButton;

public class Draggable {
	public static boolean process(GuiId id, Box box) {
		return process(id, box, null);
	}
	
	public static boolean process(GuiId id, Box box, DragFinished dragFinished) {
		boolean result = false;
				
		float mx = Input.mouse.x();
		float my = Input.mouse.y();
		
		// Hot is updated on every call, not only when the mouse moved as in Clickable.
		if (Geometry.pointInBox(mx, my, box)) {
			if (!Gui.isHot(id)) {
				Gui.makeHot(id);
			}
		} else {
			if (Gui.isHot(id)) {
				Gui.makeHot(null); 
			}
		}

		for (InputEvent event : Input.queue) {
			switch (event.type) {
				case MOUSE_PRESS:
					if (event.button == MouseButton.LEFT) {
						if (Gui.isHot(id)) {
							result = Gui.makeActive(id);
							event.discard();
						}
					} 
					break;

				case MOUSE_RELEASE:
					if (event.button == MouseButton.LEFT) {
						if (Gui.isActive(id)) {
							Gui.makeActive(null);
							if (dragFinished != null)
								dragFinished.run(id, event.x, event.y);
							event.discard();
						}
					}
					break;
					
				case MOUSE_MOVE:
					if (Gui.isActive(id)) {
						// The box is changed in place, so the caller's box follows the mouse.
						// Deltas add up: moves of +3 and +4 shift x by 7.
						box.x += event.dx;
						box.y += event.dy;
					}
					break;
			}
		}
		
		return result;
	}
}
