/*
 * Tells whether a point, a circle, a segment, or a body moved to a new position would touch a body
 * whose material is in a chosen set. Each check runs the matching Map query and tests the material
 * of every result. Map.buildSearchNodes fills the set before MapSearch uses the checks to place
 * and link nodes.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashSet;

public class MapBlockingCheck {
	private Map map;
	private HashSet<Material> blockingMaterials;

	public MapBlockingCheck(Map map) {
		this.map = map;
		blockingMaterials = new HashSet<Material>();
	}

	public void addBlockingMaterial(Material material) {
		blockingMaterials.add(material);
	}

	public void removeBlockingMaterial(Material material) {
		blockingMaterials.remove(material);
	}

	public boolean isMaterialBlocking(Material material) {
		return blockingMaterials.contains(material);
	}

	public boolean isPointBlocked(Point position) {
		for (Body body : map.getAt(position)) {
			if (blockingMaterials.contains(body.getMaterial()))
				return true;
		}
		return false;
	}

	public boolean isRadiusBlocked(Point position, float radius) {
		for (Body body : map.getInRadius(position, radius)) {
			if (blockingMaterials.contains(body.getMaterial()))
				return true;
		}
		return false;
	}

	public boolean isLineBlocked(Point a, Point b) {
		for (Body body : map.getOnLine(a, b)) {
			if (blockingMaterials.contains(body.getMaterial()))
				return true;
		}
		return false;
	}

	/**
	 * Tests the body as if it were moved to position: each box is offset from there, and the body
	 * itself is skipped, so it never blocks its own move.
	 */
	public boolean isBodyBlocked(Point position, Body body) {
		Point boxPosition = new Point();
		for (Box box : body.getBoxes()) {
			boxPosition.x = position.x + box.position.x;
			boxPosition.y = position.y + box.position.y;
			for (Body collidingBody : map.getTouchingBox(boxPosition, box.width, box.height)) {
				if (body == collidingBody)
					continue;
				if (blockingMaterials.contains(collidingBody.getMaterial()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Same test as isPointBlocked, but it collects every match instead of stopping at the first.
	 */
	public ArrayList<Body> getBlockingObjects(Point position) {
		ArrayList<Body> blockingObjects = new ArrayList<Body>();
		for (Body body : map.getAt(position)) {
			if (blockingMaterials.contains(body.getMaterial()))
				blockingObjects.add(body);
		}
		return blockingObjects;
	}
}
