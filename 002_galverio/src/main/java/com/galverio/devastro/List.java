package com.galverio.devastro;

/**
 * This class implements a simple menu widget - allows user to select line in a
 * list of strings.
 */
public class List {
	/**
	 * This is the number of rows moved per wheel notch, whatever the size of the wheel delta.
	 */
	private static int WHEEL_SCROLL_LINES = 3;
	
    private static Font font;
    private static Font fontSelected;
    private static boolean loaded = false;
    private static Sprite cursorSprite; 
	
    /**
     * Fonts and the sprite are loaded lazily on the first process call, because they need loaded
     * resources.
     */
    private static void load() {
        font = FontLoader.getInstance().getFont(GuiFont.SMALL_WHITE);
        fontSelected = FontLoader.getInstance().getFont(GuiFont.SMALL_BLACK);
        cursorSprite = SpriteLoader.getInstance().getSprite("list-cursor");
        loaded = true;
    }
    
    /**
     * Process list widget. User provides position and size for this
     * entry.
     * 
     * @return SELECT if user selected an item, CANCEL if the list was
     *         cancelled, NONE otherwise
     */
	public static ListResult process(GuiId id, Point position, float width, float height,
	        ListPosition listPosition, String[] list) {
		
		if(!loaded) {
		    load();
		}
		
		// detect hot item
		if(Geometry.pointInBox(Gui.getInputDevice().getMousePosition(),
		        position, width, height)) {
		    Gui.makeHot(id);
		} else if(Gui.isHot(id)) {
		    // Hot is cleared only if this list was the hot item, so that another widget's hot
		    // state is left alone.
		    Gui.makeHot(null);
		}

		// detect highlighted item - convert y position to index
		float lineHeight = font.getMaxGlyphHeight();
		if(Gui.isHot(id)) {
		    // The mouse y position is turned into a row. For example, with y 50 below the top,
		    // line height 20 and offset 3, the row is 2+3=5. This can go past the end of the list,
		    // which MOUSE_PRESS guards against.
		    listPosition.selected = (int)((Gui.getInputDevice().getMousePosition().y - position.y)
		            / lineHeight) + listPosition.offset;
		} else {
		    listPosition.selected = -1;
		}
		
		// process events
        for(InputEvent e : Gui.getInputDevice().getEventQueue()) {
        	switch(e.type) {
        	case KEY_PRESS:
        	    switch(e.key) {
        	    // Key code 1 is treated as escape.
        	    case 1: // escape
        	        return ListResult.CANCEL;
        	    }
        	    break;
        	    
        	case MOUSE_WHEEL:
        	    // maxRow is the largest offset that still fills the view, and it is 0 when all
        	    // items fit. For example, 30 items with 25 visible rows give a maximum of 5.
        	    int maxRow = Math.max(0, list.length - (int)(height / lineHeight));
        	    // Only the sign of the wheel delta is used, and it is inverted so that wheel-up
        	    // scrolls toward the top.
        	    int wheelDeltaNormalized = (int)MathUtil.signum(-(e.wheelDelta));
        		listPosition.offset += MathUtil.constrainDelta(listPosition.offset,
        		        wheelDeltaNormalized * WHEEL_SCROLL_LINES,
        		        0, maxRow);
        		break;

        	case MOUSE_PRESS:
        		if(listPosition.selected < list.length && listPosition.selected >= 0) {
        			return ListResult.SELECT;
        		}
        		break;
        	default:
            	// ignore others
            	break;
        	}
        }
        
        // draw list widget
        float x = position.x;
        float y = position.y;
        // This draws at most one viewful of rows, and fewer near the end of the list.
        int numRowsToDraw = Math.min(list.length - listPosition.offset,
                (int)(height / lineHeight));
        
		for(int i=listPosition.offset;i<listPosition.offset + numRowsToDraw;i++) {
		    
			if(i == listPosition.selected && Gui.isHot(id)) {
		        SpriteInstance cursor = new SpriteInstance(cursorSprite);
		        cursor.setLayer(0);
		        cursor.setPosition(x, y);
		        // The scale assumes the cursor sprite is 8x8, stretched to fill one row.
		        cursor.setScale(width / 8.0f, lineHeight / 8.0f);
		        Renderer.drawSprite(cursor);
		        
		        // draw each string from list to screen 
		        fontSelected.drawText(list[i], x, y, 1);
			} else {
			    font.drawText(list[i], x, y, 1);
			}
			y += lineHeight;
		}
		
		return ListResult.NONE;
	}
}
