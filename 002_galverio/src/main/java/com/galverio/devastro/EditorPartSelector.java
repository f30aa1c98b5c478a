/*
 * Draws every hint as a scrollable grid of 64-pixel tiles that can be hovered and clicked to place
 * new parts, and keeps four quick-select slots filled from the hovered tile. process first handles
 * escape and mouse-wheel events, then processParts draws the tiles, tracks the hovered one through
 * Gui hot state, shows its caption and handles key and mouse presses on it. A click or
 * processQuickSelect copies a hint's properties into a new EditorPart at the mouse's game position
 * and inserts it into the level. The scroll row and quick-select slots are static, so they persist
 * between calls.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

public class EditorPartSelector {
	private static int RECTANGLE_LINE_WIDTH = 1;
	private static int RECTANGLE_LINE_COLOR = Color.WHITE;
	private static int NUM_QUICK_SELECTS = 4;

	private static int TILE_WIDTH = 64;
	private static int TILE_HEIGHT = 64;
	/**
	 * Integer division gives 12 tiles per row.
	 */
	private static int TILES_PER_ROW = 800 / TILE_WIDTH; 
	
	private static ComicsTextRenderer caption = new ComicsTextRenderer(ComicsTextType.CAPTION);

	private static int row = 0; // row to start display
	
	private static EditorPartHint[] quickSelects = new EditorPartHint[NUM_QUICK_SELECTS];

	public static boolean processQuickSelect(Camera camera, EditorLevel editorLevel, int quickSelectIndex) {
		// The index must be 0 to 3; without assertions, an out-of-range index throws
		// ArrayIndexOutOfBoundsException below.
		assert(quickSelectIndex >= 0 && quickSelectIndex < NUM_QUICK_SELECTS);
		// An empty slot inserts nothing and returns false.
		if(quickSelects[quickSelectIndex] != null) {
			EditorPart part = createEditorPart(camera, quickSelects[quickSelectIndex], Gui.getInputDevice().getMousePosition());
			editorLevel.insertPart(part);
			return true;
		}else {
			return false;
		}
	}

	public static boolean process(ArrayList<EditorPartHint> hints, Camera camera, EditorLevel editorLevel) {	
        for(InputEvent event : Gui.getInputDevice().getEventQueue()) {
        	switch(event.type) {
        	case KEY_PRESS:
        		// escape closes the selector
        		if(event.key == 1) {
        			return true;
        		}
        		break;
        	case MOUSE_WHEEL:
        		int screenHeight = Renderer.getScreenHeight();        		
        		// Rows needed, rounded up, minus the rows that fit on screen. For example, 200
        		// hints on a 600-pixel screen need (200 + 11) / 12 = 17 rows and 9 fit, so maxRow
        		// is 8; 30 hints give 3 - 9, held at 0.
        		int maxRow = Math.max(0, (hints.size() + TILES_PER_ROW - 1) / TILES_PER_ROW - screenHeight / TILE_HEIGHT);
        		
        		// Only the inverted sign of the wheel delta is used, so each event asks for a
        		// one-row move. MathUtil.constrainDelta is given the bounds 0 and maxRow.
        		int wheelDeltaNormalized = (int)MathUtil.signum(-event.wheelDelta);
        		
    			row += MathUtil.constrainDelta(row, wheelDeltaNormalized, 0, maxRow);        			
            	break;
        	default:
        		break;
        	}
        }
        
		// Reached only when no escape key arrived. Its result is true only when a click inserted a
		// part.
		return processParts(hints, camera, editorLevel);		
	} 
	
	private static boolean processParts(ArrayList<EditorPartHint> hints, Camera camera, EditorLevel editorLevel) {
		int index = 0;
		for(EditorPartHint editorPartHint : hints) {
			int frameNum = editorPartHint.getSpriteFrame();
			SpriteInstance spriteInstance = new SpriteInstance(SpriteLoader.getInstance().getSprite(editorPartHint.getSpriteName()));
			spriteInstance.setCurrentFrame(frameNum);    	
	    
			// Tiles fill left to right and wrap. For example, index 25 with row 1 goes to column 1
			// and screen row 2 - 1 = 1, at (64, 64).
			float tileX = (index % TILES_PER_ROW) * TILE_WIDTH;
			float tileY = (index / TILES_PER_ROW - row) * TILE_HEIGHT;
			
			float width = spriteInstance.getSprite().getWidth(frameNum);
			float height = spriteInstance.getSprite().getHeight(frameNum);
			
	    	float newWidth = width;
			float newHeight = height;

			// For example, a 128 by 64 sprite becomes 64 by 32 at scale 0.5, and a 32 by 100
			// sprite becomes 20.48 by 64.
			if(width > TILE_WIDTH || height > TILE_HEIGHT) {
				// scale the sprite proportionally so it fits inside the tile 
				if(width > height) {
					// scale x down, y proportionally
					newWidth = TILE_WIDTH; 
					newHeight = height * TILE_WIDTH / width;
				}else {
					// scale y down, x proportionally
					newHeight = TILE_HEIGHT; 
					newWidth = width * TILE_HEIGHT / height;					
				}
				
				spriteInstance.setScale(newWidth / width, newHeight / height);   			
			}
			SpriteFrame frame = spriteInstance.getSprite().getFrame(frameNum);
			float scaleHorizontal = spriteInstance.getSprite().getScaleHorizontal();
			float scaleVertical = spriteInstance.getSprite().getScaleVertical();
    	    
			// note that 0,0 is the anchor of the sprite, so we reverse it to get the hotspot.
			float spriteX = tileX - (frame.relativePosition.x * scaleHorizontal * (newWidth / width));
			float spriteY = tileY - (frame.relativePosition.y * scaleVertical * (newHeight / height));
			    	    
			spriteInstance.setPosition(spriteX, spriteY);
			Renderer.drawSprite(spriteInstance);
			
	    	Point upperLeft = new Point(tileX, tileY);
	    	
	    	GuiId id = new GuiId(editorPartHint, 0);

	    	Point mousePosition = Gui.getInputDevice().getMousePosition();

	    	if(Geometry.pointInBox(mousePosition, upperLeft, TILE_WIDTH, TILE_HEIGHT)) {
	    		Point lowerRight = new Point(upperLeft.x + TILE_WIDTH, upperLeft.y + TILE_HEIGHT);	    		
	    		OverlayRenderer.drawBox(upperLeft, lowerRight, RECTANGLE_LINE_WIDTH, RECTANGLE_LINE_COLOR);
	    		
	    		// A tile the mouse is not over clears hot only if it holds it, so the hovered tile
	    		// keeps hot status while the other tiles are processed.
	    		Gui.makeHot(id);
	    	}else if(Gui.isHot(id)) {
	    		Gui.makeHot(null);
	    	}

	    	if(Gui.isHot(id)) {
	        	// render caption of the hot part
	    		String text = editorPartHint.getActorClassname();
	    		if(editorPartHint.getVariantName() != null) {
	    			text = text + " " + editorPartHint.getVariantName(); 
	    		}
	    		caption.setText(text);
	    		
	    		float x = 20.0f;
	    		float y = Renderer.getScreenHeight() - 20 - caption.getHeight();		
	    		caption.render(new Point(x, y));
	    	}
	    	
	    	if(Gui.isHot(id)) { 
	    		for(InputEvent event : Gui.getInputDevice().getEventQueue()) {
	    			switch(event.type) {
	    			case KEY_PRESS:
	    				// keys 1-4 assign quick selects
	    				switch(event.key) {
	    				case 2:
	    				case 3:
	    				case 4:
	    				case 5:
	    					// Key codes 2 to 5 map to slots 0 to 3 by subtracting 2. A later
	    					// assignment replaces the slot's earlier hint.
	    					int quickSelectIndex = event.key - 2; 
	    	    			quickSelects[quickSelectIndex] = editorPartHint;
	    	    			break;
	    				default:
	    					// unhandled
	    					break;
	    				}
	    				break;
	    			case MOUSE_PRESS:
	    				// create a new part of this type
	    				EditorPart part = createEditorPart(camera, editorPartHint, mousePosition);
	    				editorLevel.insertPart(part);		    				
	    				return true;
	    			default:
	    				// unhandled
	    				break;
	    			}
	    		}
	    	}
	    	
	    	index++;
		}

		return false;
	}

	/**
	 * The part gets id 0 and a new HashMap holding a new PropertyValue built from each hint value.
	 * setPosition then overwrites x and y with the mouse's game position, so the hint must define
	 * both keys or a NullPointerException follows.
	 */
	private static EditorPart createEditorPart(Camera camera, EditorPartHint editorPartHint, Point mousePosition) {
		HashMap<String, PropertyValue> properties = new HashMap<String, PropertyValue>();
		
		for(String key : editorPartHint.getProperties().keySet()) {
			properties.put(key, new PropertyValue(editorPartHint.getProperty(key)));
		}
		
		EditorPart part = new EditorPart(editorPartHint, 0, properties);
		part.setPosition(camera.screenToGame(mousePosition));
		return part;
	}

}
