package com.galverio.devastro;

/**
 * This class implements GUI for selecting another editor part to link to.
 */
public class EditorPartLink
{
	public EditorPartLink()
	{
	}

	public static void process(
			GuiId guiId,
			Camera camera,
			EditorPart part,
			int linkIndex,
			String linkName,
			EditorLevel level,
			int minSelectLayer,
			int maxSelectLayer)
	{
        // Initialize graphics
		if (sprite == null)
			sprite = SpriteLoader.getSprite("editor-icon-dot");

		// Find out which object we might be linking to by testing for hovering.
		EditorPart targetPart = getTargetPart(guiId, camera, part, linkName, level, minSelectLayer, maxSelectLayer);

		// We might be hovering - check it.
		checkMouseHovering(guiId, camera, part, linkIndex);

		// Process input
		processInputEvents(guiId, part, linkName, targetPart);

		// Render text
		caption.setText("");
		// While dragging, the caption shows the prospective target; while merely hovering, it
		// shows the link name.
		if (Gui.isActive(guiId))
		{
			if (targetPart != null)
				renderCaption(Dictionary.translate("SetPartLinkTo", linkName, targetPart.getId()));
		}
		else if (Gui.isHot(guiId))
		{
			renderCaption(linkName);
		}
	}

	/**
	 * Render text at the bottom right of the screen.
	 * @param text
	 */
	private static void renderCaption(String text)
	{
		caption.setText(text);
		// Anchored 20 pixels in from the right and bottom edges, measured from the caption's own
		// size.
		float x = Renderer.getScreenWidth() - 20 - caption.getWidth();
		float y = Renderer.getScreenHeight() - 20 - caption.getHeight();
		float scale = 1;
		float opacity = 1;
		caption.render(new Point(x, y), scale, opacity);
	}

	/**
	 * Return the potential target part we'll be linking to if Gui was active.
	 * @param guiId
	 * @param camera
	 * @param part
	 * @param linkName
	 * @param level
	 * @param minSelectLayer
	 * @param maxSelectLayer
	 */
	private static EditorPart getTargetPart(GuiId guiId, Camera camera, EditorPart part, String linkName, EditorLevel level, int minSelectLayer, int maxSelectLayer)
	{
        // Get target part.
        EditorPart targetPart;
		Point mousePosition = Gui.getInputDevice().getMousePosition();
		// Active means a drag is in progress, so the target follows the pointer instead of the
		// stored property.
		if (Gui.isActive(guiId))
		{
			// GUI is active, so the user is dragging the mouse around attempting to link to some part.
			// Check if there's a part under pointer, and return it.
			targetPart = getHighlightedPart(mousePosition, camera, part, level, minSelectLayer, maxSelectLayer);
		}
        else
        {
        	// GUI inactive, we just need to find a part that inactive GUI is linked to.
			int targetPartId = part.getProperties().get(linkName).toInt();
			// The stored id is read as an int; an unset link is "0" (what Delete writes), and a
			// null from getPart leaves no line drawn.
			targetPart = level.getPart(targetPartId);
        }

        return targetPart;
	}

	/**
	 * Make Gui hot if mouse is hovering over link symbol.
	 *
	 * @param guiId
	 * @param camera
	 * @param part
	 * @param linkIndex
	 */
	private static void checkMouseHovering(GuiId guiId, Camera camera, EditorPart part, int linkIndex)
	{
		Point mousePosition = Gui.getInputDevice().getMousePosition();
    	// The mouse is converted to game coordinates because the dot's hotspot is computed in game
    	// space.
    	if (pointInside(camera.screenToGame(mousePosition), camera, part, linkIndex))
    	{
    		// Attempt to be hot only if nothing else is hot.
    		if (!Gui.anyHot())
    			Gui.makeHot(guiId);
    	}
    	else
    	{
    		// Only clears hot if this link owns it, so another widget's hot state is left alone.
    		if (Gui.isHot(guiId))
    			Gui.makeHot(null);
    	}
	}

	/**
	 * Render the link and the line to the target part.
	 *
	 * @param camera
	 * @param part
	 * @param linkIndex
	 * @param linkName
	 * @param level
	 * @param minSelectLayer
	 * @param maxSelectLayer
	 */
	public static void render(GuiId guiId, Camera camera, EditorPart part, int linkIndex, String linkName, EditorLevel level, int minSelectLayer, int maxSelectLayer)
	{
		// Get part we're linking to. If GUI is active, then it the part currently under pointer. Otherwise, it's the part that this link points to.
		EditorPart targetPart = getTargetPart(guiId, camera, part, linkName, level, minSelectLayer, maxSelectLayer);

		// Render link dot
        Point position = getPosition(part, linkIndex);
        SpriteInstance dot = new SpriteInstance(sprite);
        // The dot is drawn on the owning part's layer, so that part must have a "layer" property.
        dot.setLayer(part.getProperties().get("layer").toInt());
        dot.setPosition(camera.gameToScreen(position));
        Renderer.drawSprite(dot);

        // Render the line from the dot to the target part.
        if (targetPart != null)
        {
        	OverlayRenderer.drawLine(
        		camera.gameToScreen(position),
        		camera.gameToScreen(targetPart.getHotspotPosition()),
        		EditorPart.LINK_LINE_WIDTH,
        		EditorPart.LINK_LINE_COLOR);
        }
	}

	/**
	 * Process input events to allow dragging the link dot,
	 * and click ESC for cancelling link selection.
	 *
	 * @param guiId
	 * @param part
	 * @param linkName
	 * @param targetPart
	 */
	private static void processInputEvents(GuiId guiId, EditorPart part, String linkName, EditorPart targetPart)
	{
        for (InputEvent inputEvent : Gui.getInputDevice().getEventQueue())
        {
        	switch (inputEvent.type)
        	{
        		case MOUSE_PRESS:
        			if (Gui.isHot(guiId))
        				Gui.makeActive(guiId);
        			break;

        		case MOUSE_RELEASE:
        			// Releasing over empty space keeps the old link but still ends the drag.
        			if (Gui.isActive(guiId))
        			{
        				// Set the part's property pointing to target part.
        				if (targetPart != null)
        				{
		        			int targetPartId = targetPart.getId();
		        			part.getProperties().get(linkName).set(String.valueOf(targetPartId));
        				}

        				Gui.makeActive(null);
        			}
        			break;

        		case KEY_PRESS:
        			switch (inputEvent.key)
        			{
        				// Discarding the event keeps later handlers in this frame from treating
        				// the same Escape as closing something else.
        				case 1: // Escape
        					if (Gui.isActive(guiId))
        					{
        						Gui.makeActive(null);
        						inputEvent.discard();
        					}
        					break;

        				case 211: // Delete
        					// If link is hot, delete the link.
        					if (Gui.isHot(guiId))
        					{
        						// Writing "0" clears the link; an active drag is also cancelled so
        						// release doesn't immediately relink.
        						part.getProperties().get(linkName).set("0");

        						if (Gui.isActive(guiId))
            						Gui.makeActive(null);
        					}
        					break;
        			}
        	}
        }
	}

	/**
	 * Return the position of the link dot in game coordinates.
	 *
	 * @param part
	 * @param linkIndex
	 */
	private static Point getPosition(EditorPart part, int linkIndex)
	{
		// Dots stack downward beside the part's right edge; each index moves by the sprite height
		// minus 4, so neighbours overlap slightly. E.g. with a 16-high dot, index 2 sits 24 below
		// index 0.
		return new Point(
			part.getPosition().x + part.getWidth()/2f + 10f,
			part.getPosition().y - part.getHeight()/2f + 14f + linkIndex*(sprite.getHeight(0) - 4f));
	}

	/**
	 * Check if a point in game coordinates is inside the link dot's hotspot.
	 *
	 * @param point
	 * @param camera
	 * @param part
	 * @param linkIndex
	 */
	private static boolean pointInside(Point point, Camera camera, EditorPart part, int linkIndex)
	{
		// Compute hotspot in game coordinates
        Point position = getPosition(part, linkIndex);
        float width = sprite.getWidth(0);
        float height = sprite.getHeight(0);
        // The dot position is its centre; shifting by half the size gives the box's upper-left
        // corner.
        position.x -= width/2;
        position.y -= height/2;

		return Geometry.pointInBox(point, position, width, height);
	}

	/**
	 * Return part that should be highlighted to indicate that it's under cursor.
	 *
	 * @param mousePosition
	 * @param camera
	 * @param part
	 * @param level
	 * @param minSelectLayer
	 * @param maxSelectLayer
	 * @return reference to the part under cursor, or null if none.
	 */
	private static EditorPart getHighlightedPart(Point mousePosition, Camera camera, EditorPart part, EditorLevel level, int minSelectLayer, int maxSelectLayer)
	{
		EditorPart selectedPart = null;

		for (EditorPart editorPart : level.getParts())
		{
			// The part that owns the link is skipped so it can never link to itself.
			if (editorPart.equals(part))
				continue;	// Can't select self as target for linking

			int partLayer = editorPart.getProperties().get("layer").toInt();
			// Only parts on layers minSelectLayer..maxSelectLayer inclusive are candidates.
			if (partLayer >= minSelectLayer && partLayer <= maxSelectLayer
				&&
				editorPart.pointInside(camera.screenToGame(mousePosition), camera.getZoom()))
			{
				selectedPart = getUpperPart(selectedPart, editorPart);
			}
		}

		return selectedPart;
	}

	/**
	 * Return the upper of the two parts.
	 */
	private static EditorPart getUpperPart(EditorPart a, EditorPart b)
	{
		if (a == null)
			return b;
		if (b == null)
			return a;

		int layerA = a.getProperties().get("layer").toInt();
		int layerB = b.getProperties().get("layer").toInt();
		// Higher layer wins; on equal layers the higher id wins, so overlapping picks are
		// deterministic.
		if (layerA < layerB)
			return b;
		else if (layerA > layerB)
			return a;
		else if (a.getId() > b.getId())
			return a;
		else
			return b;
	}

	/**
	 * Loaded lazily on the first process call; render and the position helpers depend on process
	 * having run once.
	 */
	private static Sprite sprite;
	private static ComicsTextRenderer caption = new ComicsTextRenderer(ComicsTextType.CAPTION);
}
