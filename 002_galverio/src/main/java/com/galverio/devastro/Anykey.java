/*
 * Reports whether the current input queue holds a mouse press, or a key press that counts as "any
 * key".
 */
package com.galverio.devastro;

public class Anykey {
	
	public static boolean process(GuiId guiId){
		boolean fire = false;		
	

		// Other event types are skipped, so an empty queue, or one with no press events, returns
		// false.
		for (InputEvent event : Gui.getInputDevice().getEventQueue()){
			
			switch(event.type){
			case MOUSE_PRESS:
				return true;
			case KEY_PRESS:
				// Three listed key codes always count; any other key counts only if the filter
				// accepts it as printable.
				switch (event.key){
				case 1:
				case 28:
				case 156:
					return true;
				default:
					// the first other key press decides
					return KeyFilterPrintable.getInstance().isValidKey(event.key, event.character);
				}
			}
		}		
		
		return fire;
	}

}
