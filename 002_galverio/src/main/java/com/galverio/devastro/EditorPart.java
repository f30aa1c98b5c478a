/*
 * Represents one placed object in the level editor. It keeps the property map it was given, which
 * holds position, layer, optional size and link ids, and a sprite instance built from the hint's
 * sprite and frame. process resolves hovering, dragging, deletion and property-edit requests
 * through the Gui hot and active ids. render draws link lines, the hover box and caption, the area
 * rectangle and then the sprite. Position is read from and written back to the "x" and "y"
 * properties as strings, so those keys and "layer" must be present.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class EditorPart {
	private static int LINK_LINE_WIDTH = 1;
	private static int LINK_LINE_COLOR = Color.create(150, 150, 255, 255);
	private static int RECTANGLE_COLOR = Color.create(200, 200, 65, 70);
	private static int AREA_RECTANGLE_LINE_WIDTH = 1;
	private static int AREA_RECTANGLE_LINE_COLOR = Color.create(255, 0, 255, 255);

	/**
	 * One caption renderer is shared by every part, and render sets its text just before drawing
	 * it.
	 */
	private static ComicsTextRenderer caption = new ComicsTextRenderer(ComicsTextType.CAPTION);

	private int id;
	private EditorPartHint hint;
	private HashMap<String, PropertyValue> properties;

    private SpriteInstance spriteInstance = null;
	
	/**
	 * Offset in game units from the part's position to the point where the left button grabbed it.
	 * It is kept while the part is active, so dragging does not jump the part's origin to the
	 * cursor.
	 */
	private Point dragPoint = new Point(); 

    public EditorPart(EditorPartHint hint, int id, HashMap<String, PropertyValue> properties) {
		this.properties = properties;
		this.hint = hint;
		this.id = id;

		Sprite sprite = SpriteLoader.getInstance().getSprite(hint.getSpriteName());
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setCurrentFrame(hint.getSpriteFrame());
		
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}

	public HashMap<String, PropertyValue> getProperties() {
		return properties;
	}
	
	public EditorPartHint getHint() {
		return hint;
	}
	
	public Point getPosition() {
		// Both values are stored as strings in the property map, and a map lacking "x" or "y"
		// throws NullPointerException here.
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		
		return new Point(x, y);
	}
	
	public void setPosition(Point position) {
		// Writes back through the existing PropertyValue objects, so anyone holding the same map
		// sees the move.
		properties.get("x").set(String.valueOf(position.x));
		properties.get("y").set(String.valueOf(position.y));
	}
	
	/**
	 * The hotspot is frame 0's relative position scaled by the sprite scale. For example,
	 * relativePosition (-16, -32) at scale 2 gives (-32, -64); pointInside and render add it to
	 * the position to get the box's upper-left corner.
	 */
	public Point getHotspot() {
		SpriteFrame frame = spriteInstance.getSprite().getFrame(0);
		float scaleHorizontal = spriteInstance.getSprite().getScaleHorizontal();
		float scaleVertical = spriteInstance.getSprite().getScaleVertical();

		return new Point(frame.relativePosition.x * scaleHorizontal, frame.relativePosition.y * scaleVertical);
	}
	
	public float getWidth() {
		return spriteInstance.getSprite().getWidth(0);
	}
	
	public float getHeight() {
		return spriteInstance.getSprite().getHeight(0);
	}
	
	/**
	 * Returns true only when a non-left button is pressed over this hot part and at least one
	 * property is editable. Dragging, hovering and deletion take effect through Gui state and the
	 * level instead.
	 */
	public boolean process(GuiId guiId, Camera camera, EditorGrid grid, EditorLevel level, int minSelectLayer, int maxSelectLayer) {
		boolean result = false;
		Point mousePosition = Gui.getInputDevice().getMousePosition();

		
		// mouse move point
		if(Gui.isActive(guiId)) {
			// dragging
			Point destination = new Point(
					mousePosition.x - dragPoint.x, 
					mousePosition.y - dragPoint.y);
			// While active, the part follows the cursor minus the grab offset, converted to game
			// space and snapped to the grid every frame.
			setPosition(grid.snap(camera.screenToGame(destination)));
		}else if(pointInside(camera.screenToGame(mousePosition))) {
			// hot?
			// check if something above
			int thisLayer = getProperties().get("layer").toInt();
			// Parts outside the selectable layer range can never become hot.
			if(thisLayer >= minSelectLayer && thisLayer <= maxSelectLayer) {
				boolean onTop = true;
				
				for(EditorPart part : level.getParts()) {
					if(part.equals(this)) { continue; }
					
					int partLayer = part.getProperties().get("layer").toInt();
					if(!(partLayer >= minSelectLayer && partLayer <= maxSelectLayer)) { continue; }
					
					// Another part covers this one when it is within the selectable range and
					// either on a higher layer or on the same layer with a larger id. For example,
					// this part on layer 2 with id 5 loses to an overlapping part on layer 2 with
					// id 7.
					if( (partLayer > thisLayer) ||
						(partLayer == thisLayer && part.id > id)) {
						
						if(part.pointInside(camera.screenToGame(mousePosition))) {
							// something else's on top
							onTop = false;
							break;
						}
					}
				}
				
				if(onTop) {
					Gui.makeHot(guiId);
				}
			}
		}else if(Gui.isHot(guiId)) {
			// Hot status is cleared only if this part holds it, so another part's hot state is
			// left alone.
			Gui.makeHot(null);
		}
		
		for(InputEvent event : Gui.getInputDevice().getEventQueue()) {
			switch(event.type) {
			case KEY_PRESS:
				// delete key removes the hot part
				if(Gui.isHot(guiId) && event.key == 211) {
					level.removePart(this);
				}
				break;
			case MOUSE_PRESS:
				if(Gui.isHot(guiId)) {
					if(event.button == 0) {
						Point mousePositionInGame = camera.screenToGame(event.position);
						// Records where inside the part the click landed. For example, a click at
						// game (110, 60) on a part at (100, 50) gives offset (10, 10).
						dragPoint.x = mousePositionInGame.x - getPosition().x;  
						dragPoint.y = mousePositionInGame.y - getPosition().y;
						Gui.makeActive(guiId);
					}else {
						// Any other button requests property editing. It cancels a drag in
						// progress and reports through the return value, stopping at the first
						// editable property.
						for(PropertyValue propertyValue : properties.values()) {
							if(propertyValue.editable()) {
								if(Gui.isActive(guiId)) {
									Gui.makeActive(null);
								}
								result = true;
								break;
							}
						}
					}
				}
				break;
			case MOUSE_RELEASE:
				// Releasing any button ends the drag.
				if(Gui.isActive(guiId)) {
					Gui.makeActive(null);
				}
				break;
			default:
				break;
			}
		}

		return result;
	}

	/**
	 * Hit test in game units against the frame-0 box: the upper-left corner is position plus
	 * hotspot, and the size is frame 0's width and height.
	 */
	private boolean pointInside(Point point) {
		Point position = getPosition();
		Point hotspot = getHotspot();
		position.x += hotspot.x;
		position.y += hotspot.y;
        return Geometry.pointInBox(point, position, getWidth(), getHeight());
	}

	public void render(GuiId guiId, Camera camera, EditorLevel level) {
		int layer = properties.get("layer").toInt();
		Point screenPosition = camera.gameToScreen(getPosition());

        // Layer and screen position are pushed to the sprite every frame because the properties
        // and camera can change between frames.
        spriteInstance.setLayer(layer);
        spriteInstance.setPosition(screenPosition);
		
		// draw links
		for(String key : properties.keySet()) {
			// A key starting with "link" holds another part's id. A line runs from this part's
			// screen position to that part's x/y only while the level contains that id, so
			// dangling ids draw nothing.
			if(key.startsWith("link")) {
				int linkedId = properties.get(key).toInt();
				if(level.containsPart(linkedId)) {
					float bx = level.getPart(linkedId).getProperties().get("x").toFloat(); 
					float by = level.getPart(linkedId).getProperties().get("y").toFloat(); 
					Point b = camera.gameToScreen(new Point(bx, by));
					OverlayRenderer.drawLine(
							screenPosition, 
							b, 
							LINK_LINE_WIDTH, LINK_LINE_COLOR);
				}
			}
		}

		// draw box and caption, if hot
		if(Gui.isHot(guiId)) {
			// Same box as pointInside, with each corner converted to screen space.
			Point upperLeft = getPosition();
			Point hotspot = getHotspot();
			upperLeft.x += hotspot.x;
			upperLeft.y += hotspot.y;
			
			Point lowerRight = new Point(upperLeft.x + getWidth(), upperLeft.y + getHeight());
			OverlayRenderer.drawFilledBox(camera.gameToScreen(upperLeft), camera.gameToScreen(lowerRight), RECTANGLE_COLOR);
			
			// caption
			String text = hint.getActorClassname();
			if(hint.getVariantName() != null) {
				text = " " + text + " " + hint.getVariantName(); 
			}
			text = text + " " + id;
			caption.setText(text);
			
			// For example, with a 30-pixel caption on a 600-pixel screen, y is 600 - 20 - 30 =
			// 550.
			float x = 20.0f;
			float y = Renderer.getScreenHeight() - 20 - caption.getHeight();		
			caption.render(new Point(x, y));
		}

		// draw area rectangle if the part has width and height
		if(properties.containsKey("width") && properties.containsKey("height")) {
			Point a = getPosition();
			Point b = new Point(a.x + properties.get("width").toFloat(), a.y + properties.get("height").toFloat());	
			
			OverlayRenderer.drawBox(
					camera.gameToScreen(a), 
					camera.gameToScreen(b), 
					AREA_RECTANGLE_LINE_WIDTH, AREA_RECTANGLE_LINE_COLOR);
			
			// draw X
			OverlayRenderer.drawLine(
					camera.gameToScreen(a), 
					camera.gameToScreen(b), 
					AREA_RECTANGLE_LINE_WIDTH, AREA_RECTANGLE_LINE_COLOR);
			OverlayRenderer.drawLine(
					camera.gameToScreen(new Point(b.x, a.y)), 
					camera.gameToScreen(new Point(a.x, b.y)), 
					AREA_RECTANGLE_LINE_WIDTH, AREA_RECTANGLE_LINE_COLOR);
			
		}
		
		// render the sprite
		Renderer.drawSprite(spriteInstance);
	}

}
