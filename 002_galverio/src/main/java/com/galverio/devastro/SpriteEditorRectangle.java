/*
 * Lets the user select, drag, nudge and resize a box in the sprite editor through the Gui hot and
 * active state, while subclasses decide where the position and size are stored. Each call to
 * process first moves an active box to follow the mouse, snapped to the grid, and then handles the
 * queued key and mouse events. A mouse press inside the box makes it hot, and a left press also
 * makes it active. Releasing the mouse clears the active state. render draws the outline with a
 * thickness taken from that state and a colour taken from the overlap flag.
 */
package com.galverio.devastro;

import org.lwjgl.input.Keyboard;

public abstract class SpriteEditorRectangle {
	/**
	 * render picks the colour from the overlapping flag, and the line width from active, then hot,
	 * then normal.
	 */
	private static int COLOR = Color.WHITE;
	private static int COLOR_OVERLAPPING = Color.RED;
	private static int LINE_WIDTH_NORMAL = 1;
	private static int LINE_WIDTH_HOT = 2;
	private static int LINE_WIDTH_ACTIVE = 3;
	
	protected GuiId guiId;
	/**
	 * Offset from the box's upper-left corner to the point where it was grabbed, set on a left
	 * press, so dragging keeps that offset instead of jumping the corner to the cursor.
	 */
	private Point dragPoint;
	
	public SpriteEditorRectangle(GuiId guiId) {
		this.dragPoint = new Point();
		this.guiId = guiId;
	}
	
	public GuiId getGuiId() {
		return guiId;
	}
	
	protected abstract Point getPosition();
	protected abstract void setPosition(Point position);
	
	protected abstract void remove();
	
	protected abstract void setWidth(float width);
	protected abstract void setHeight(float height);
	
	protected abstract float getWidth();
	protected abstract float getHeight();
	
	public boolean process(Camera camera, EditorGrid grid) {
		boolean actionTaken = false;
		Point mousePositionInScreen = Gui.getInputDevice().getMousePosition();
		
		// The drag is applied before the events are read, so a press handled in this call only
		// starts moving the box on the next call.
		if(Gui.isActive(guiId)) {
			Point destination = new Point(
					mousePositionInScreen.x-dragPoint.x, 
					mousePositionInScreen.y-dragPoint.y);
			setPosition(grid.snap(camera.screenToGame(destination)));
		}
		
		// Key repeats are treated like presses, so holding an arrow key keeps moving or resizing
		// the box.
		for(InputEvent inputEvent : Gui.getInputDevice().getEventQueue()) {
            
			switch (inputEvent.type){
            case KEY_PRESS_REPEAT:
            case KEY_PRESS:
            	onKeyPress(grid, inputEvent.key);
                break;
            case MOUSE_PRESS:
            	onMousePress(camera, inputEvent);
                break;
            case MOUSE_RELEASE:
            	onMouseRelease();
            	break;
            default:
                break;
            }
        }
		
		return actionTaken;
	}

	private void onKeyPress(EditorGrid grid, int key) {
		// Only the hot box reacts to keys; with a grid 16 high and a box at y=32, Down moves it to
		// y=48, while Ctrl+Down grows its height from 16 to 32.
		if(Gui.isHot(guiId)) {
			// with ctrl held, the arrow keys resize by one grid cell instead of moving
			boolean ctrlDown = Gui.getInputDevice().isKeyDown(Keyboard.KEY_LCONTROL)
					|| Gui.getInputDevice().isKeyDown(Keyboard.KEY_RCONTROL);
			
			switch(key) {
				case Keyboard.KEY_DOWN:
					if(ctrlDown) {
						setHeight(getHeight()+grid.getHeight());
					} else {
						move(grid, 0, grid.getHeight()); 
					}
					break;
				case Keyboard.KEY_UP:
					if(ctrlDown) {
						// Shrinking stops at one cell: a height of 16 on a 16-high grid is kept,
						// because 16 > 16 is false.
						if(getHeight() > grid.getHeight()) {
							setHeight(getHeight()-grid.getHeight());
						}
					} else {
						move(grid, 0, -grid.getHeight()); 
					}
					break;
				case Keyboard.KEY_RIGHT:
					if(ctrlDown) {
						setWidth(getWidth()+grid.getWidth());
					} else {
						move(grid, grid.getWidth(), 0);
					}
					break;
				case Keyboard.KEY_LEFT:
					if(ctrlDown) {
						if(getWidth() > grid.getWidth()) {
							setWidth(getWidth()-grid.getWidth());
						}
					} else {
						move(grid, -grid.getWidth(), 0);
					}
					break;
			}
		}		
	}
	
	/**
	 * Adds the offset to the current position and snaps the result, so a nudge always lands on a
	 * grid point.
	 */
	private void move(EditorGrid grid, float dx, float dy) {
		Point position = getPosition();
		position.x += dx;
		position.y += dy;
		setPosition(grid.snap(position));
	}
	
	private void onMouseRelease() {
		// Only clears the active state this box holds, so a release never takes the active state
		// from another widget.
		if(Gui.isActive(guiId)) {
	    	Gui.makeActive(null);
	    }
	}
	
	private void onMousePress(Camera camera, InputEvent inputEvent) {
		Point mousePositionInScreen = inputEvent.position;
    	Point mousePositionInGame = camera.screenToGame(mousePositionInScreen);
    	    	
    	// A press outside drops hot only from this box, leaving the hot state of other widgets
    	// alone.
    	if(Geometry.pointInBox(mousePositionInGame, getPosition(), getWidth(), getHeight())) {
    		Gui.makeHot(guiId);
    	} else if(Gui.isHot(guiId)) {
    		Gui.makeHot(null);
    	}
    	// Only button 0 starts a drag; other buttons just make the box hot.
    	if(Gui.isHot(guiId) && inputEvent.button == 0) {
            dragPoint.x = mousePositionInGame.x - getPosition().x;
            dragPoint.y = mousePositionInGame.y - getPosition().y;
            Gui.makeActive(guiId);
        }
	}

	public void render(Camera camera, boolean overlapping) {
		Point upperLeft = getPosition();
        Point lowerRight = new Point(upperLeft.x+getWidth(), upperLeft.y+getHeight());
        
        int lineWidth = 0;
    	if(Gui.isActive(guiId)) {
    		lineWidth = LINE_WIDTH_ACTIVE;
    	} else if(Gui.isHot(guiId)) {
    	   	lineWidth = LINE_WIDTH_HOT;
    	} else {
    		lineWidth = LINE_WIDTH_NORMAL;
    	}
    	
    	int color = (overlapping) ? COLOR_OVERLAPPING : COLOR;
    	
    	OverlayRenderer.drawBox(camera.gameToScreen(upperLeft), camera.gameToScreen(lowerRight), 
    			lineWidth, color);
	}
}
