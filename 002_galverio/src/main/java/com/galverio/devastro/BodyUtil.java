package com.galverio.devastro;

public class BodyUtil {

	/** Check if a point is inside any of the boxes of a body. */
	public static boolean pointInBody(Body body, Point p) {
		for(Box box : body.getBoxes()) {
			float x = body.getPosition().x;
			float y = body.getPosition().y;
			float boxLeft = box.position.x + x;
			float boxTop = box.position.y + y;
			if ((p.x >= boxLeft) && (p.x < boxLeft + box.width) && (p.y >= boxTop) && (p.y < boxTop + box.height)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check if a box intersects any of the boxes of body.
	 * @return true if a box of the body intersects this box. 
	 */
	public static boolean bodyBoxOverlapping(Body body, Point position, float width, float height) {
		// Box positions are offsets from the body position and are shifted into world coordinates
		// before testing.
		for(Box box : body.getBoxes()) {
			float boxLeft = body.getPosition().x + box.position.x;
			float boxTop = body.getPosition().y + box.position.y;
			Point boxPosition = new Point(boxLeft, boxTop);
			
			if (Geometry.boxesOverlap(position, width, height, boxPosition, box.width, box.height)) {
				return true;
			}
		}
		return false;
		
	}
}
