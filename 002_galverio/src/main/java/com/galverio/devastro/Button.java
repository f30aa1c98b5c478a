/*
 * Draws a button once per call and reports a click. A left press while the pointer is over the
 * button makes it active, and a left release inside its box completes the click.
 */
package com.galverio.devastro;

public class Button
{
	/** Show and process button with a specified id.
	 * @return Whether clicked */
	public static boolean process(GuiId id, Point position, ButtonFace face,
		ButtonAudio audio)
	{
		boolean wasPressed = false;
	
		for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue()) {
			switch(inputEvent.type) {
			case MOUSE_PRESS:
				if(inputEvent.button == 0) {
					if(Gui.isHot(id)) 
						Gui.makeActive(id);
				}
				break;
	
			case MOUSE_RELEASE:
				if (inputEvent.button == 0) {
					if(Gui.isActive(id)) {
						if(Geometry.pointInBox(inputEvent.position, position,
							face.getWidth(), face.getHeight())) {
							wasPressed = true;
							audio.press();
						}
						// Active is cleared on any left release, even outside the box, so dragging
						// off and then releasing gives no click.
						Gui.makeActive(null);
					}
				}
				break;
			}
		}

		// button is hot while the pointer is over it
		if(Geometry.pointInBox(Gui.getInputDevice().getMousePosition(),
			position, face.getWidth(), face.getHeight())) {
			if(!Gui.isHot(id)) {
				// The hot sound plays only when Gui.makeHot returns true.
				if(Gui.makeHot(id)) audio.hot();
			}
		} else {
			if(Gui.isHot(id)) Gui.makeHot(null);
		}
	
		face.render(position, Gui.isHot(id));
	
		return wasPressed;
	}
}
