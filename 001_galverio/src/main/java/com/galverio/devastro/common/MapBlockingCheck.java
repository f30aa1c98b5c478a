package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Point;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Object used for testing whether positions are blocked on the map
 *
 */
public class MapBlockingCheck {
	
	/** Map object that is being tested */
	private Map map;
	
	/** Set of all materials that are considered blocking */
	private HashSet<Material> blockingMaterials;
	
	/**
	 * Constructor
	 * @param map Map to be tested
	 */
	public MapBlockingCheck(Map map) {
		this.map = map;
		blockingMaterials = new HashSet<Material>();
	}
	
	/**
	 * Adds a blocking material
	 * @param material Material to be added
	 */
	public void addBlockingMaterial(Material material) {
		// The set ignores duplicates, so adding the same material twice has no extra effect.
		blockingMaterials.add(material);
	}
	
	/**
	 * Removes a blocking material
	 * @param material Material to be removed
	 */
	public void removeBlockingMaterial(Material material) {
		blockingMaterials.remove(material);
	}
	
	/**
	 * Returns TRUE if a material is marked as blocking
	 * @param material Material to be tested
	 * @return TRUE if the given material is marked as blocking
	 */
	public boolean isMaterialBlocking(Material material) {
		return blockingMaterials.contains(material);
	}
	
	/**
	 * Returns TRUE if the given position contains a blocking material
	 * @param position Position to be tested
	 * @return TRUE if there are blocking parts of a map under this point
	 */
	public boolean isPointBlocked(Point position) {
		// These checks return at the first blocking body found, so the cost depends on query
		// order.
		for (Body body : map.getAt(position)) {
			if (blockingMaterials.contains(body.getMaterial())) {
				return true;
			}
		}
		
		// Nothing blocking was found
		return false;
	}
	
	/**
	 * Returns TRUE if the given radius contains a blocking material
	 * @param position Center of the radius
	 * @param radius Radius distance
	 * @return TRUE if there are blocking parts of a map within this radius
	 */
	public boolean isRadiusBlocked(Point position, float radius) {
		for (Body body : map.getInRadius(position, radius)) {
			if (blockingMaterials.contains(body.getMaterial())) {
				return true;
			}
		}
		
		// Nothing blocking was found
		return false;
	}
	
	/**
	 * Returns TRUE if the given line crosses a wall
	 * @param a Point A of the line
	 * @param b Point B of the line
	 * @return TRUE if there are blocking parts of a map under this line
	 */
	public boolean isLineBlocked(Point a, Point b) {
		for (Body body : map.getOnLine(a, b)) {
			if (blockingMaterials.contains(body.getMaterial())) {
				return true;
			}
		}
		
		// Nothing blocking was found
		return false;
	}
	
	/**
	 * Returns TRUE if the body object is somehow blocked by a wall if placed at 'position'
	 * @param position Position of the body
	 * @param body Body to be tested
	 * @return TRUE if the body is blocked by a wall
	 */
	public boolean isBodyBlocked(Point position, Body body) {
		// Position of the box
		Point boxPosition = new Point();
		
		// Traverse all body boxes
		for (Box box : body.getBoxes()) {
			// Position of this box
			boxPosition.x = position.x + box.x;
			boxPosition.y = position.y + box.y;
			// Each box is tested at the proposed position, not at the body's current position.
			for (Body o : map.getTouchingBox(boxPosition, box.width, box.height)) {
				// Object can't block itself!
				if (body == o) {
					continue;
				}
				
				if (blockingMaterials.contains(o.getMaterial())) {
					// Something blocking found, no need to search further
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns a list of all blocking object at the given position
	 * @param position Position to be tested
	 * @return List of objects that are blocking
	 */
	public ArrayList<Body> getBlockingObjects(Point position) {
		// Unlike isPointBlocked, this collects every blocking body under the point.
		ArrayList<Body> blockingObjects = new ArrayList<Body>();
		
		for (Body b : map.getAt(position)) {
			if (blockingMaterials.contains(b.getMaterial())) {
				blockingObjects.add(b);
			}
		}
		
		return blockingObjects;
	}
}
