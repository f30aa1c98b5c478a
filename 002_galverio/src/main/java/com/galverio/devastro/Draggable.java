package com.galverio.devastro;

/**
 * Immediate-mode drag helper: call every frame with the same id and the position object to move.
 */
public class Draggable {

	/**
	 * Simple drag-n-drop implementation. 
	 */
	public static
	boolean
	process(GuiId id, Point position, ButtonFace face) {
		boolean positionChanged = false;
		
		// Process mouse events: press/release on the left button and drag moves.
		for (InputEvent event : Gui.getInputDevice().getEventQueue()) {
			switch (event.type) {
			case MOUSE_PRESS:
				if (event.button.equals(MouseButton.LEFT)) {
					// Activation needs hot status from the previous frame, since hot is updated
					// only after event processing.
					if (Gui.isHot(id)) {
						Gui.makeActive(id);
					}
				}
				break;
			case MOUSE_RELEASE:
				if (event.button.equals(MouseButton.LEFT)) {
					if (Gui.isActive(id)) {
						Gui.makeActive(null);
					}
				}
				break;
			case MOUSE_MOVE:
				if (Gui.isActive(id)) {
					position.x += event.positionDelta.x;
					position.y += event.positionDelta.y;
					positionChanged = true;
				}
				break;
			}
		}
		
		// Decide whether the mouse is over the face.
		Point adjustedPosition = new Point(position);
		adjustedPosition.x += face.getRelativePosition().x;
		adjustedPosition.y += face.getRelativePosition().y;
		
		// Draws a debug outline of the grab area every call.
		OverlayRenderer.drawBox(
				adjustedPosition, 
				new Point(adjustedPosition.x + face.getWidth(), adjustedPosition.y + face.getHeight()), 
				1, 
				Color.WHITE);
		
		if (Geometry.pointInBox(
				Gui.getInputDevice().getMousePosition(), 
				adjustedPosition, 
				face.getWidth(), 
				face.getHeight())) {
			// See if we are not already hot.
			if (!Gui.isHot(id)) {
				Gui.makeHot(id);
			}
		} else {
			// See if we are hot.
			if (Gui.isHot(id)) {
				Gui.makeHot(null);
			}
		}
		
		return positionChanged;
	}
}
