/*
 * Spatial index of bodies that answers point, box, line and radius queries. Static bodies are
 * bucketed into square sectors of SECTOR_SIZE by their bounding box, so a query visits only the
 * sectors it covers. Moving bodies sit in one list and are tested on every query. A hit is decided
 * per box, with each box placed at its body's position. The map also builds the pathfinding node
 * grid from its size, so setSize must run before buildSearchNodes, and the grid reflects only the
 * bodies present when that is called.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class Map implements MapBox {
	public static int SECTOR_SIZE = 256;
	private static int NET_SPACING = 35;

	private ArrayList<Body> movingBodies = new ArrayList<Body>();
	private ArrayList<MapSearchNode> searchNodes;
	/**
	 * Records the sectors each static body was put in, so remove can take it out of exactly those
	 * buckets without recomputing its box.
	 */
	private HashMap<Body, ArrayList<PointInt>> bodySectors = new HashMap<Body, ArrayList<PointInt>>();
	private float mapWidth;
	private float mapHeight;
	private TerrainType terrainType;

	/**
	 * Sparse two-level table, keyed by sector x and then sector y, that holds the static bodies in
	 * each sector; cells exist only once something was added there.
	 */
	private HashMap<Integer, HashMap<Integer, HashSet<Body>>> sectors = new HashMap<Integer, HashMap<Integer, HashSet<Body>>>();

	public TerrainType getTerrainType() {
		return terrainType;
	}

	/**
	 * With create false it returns null for a sector never filled; with create true it adds
	 * whichever of the x map and the y set is missing.
	 */
	private HashSet<Body> getSectorContents(PointInt sectorPosition, boolean create) {
		boolean containsX = false;
		boolean containsY = false;
		if ((containsX = sectors.containsKey(sectorPosition.x))) {
			if ((containsY = sectors.get(sectorPosition.x).containsKey(sectorPosition.y)))
				return sectors.get(sectorPosition.x).get(sectorPosition.y);
		}
		if (create) {
			if (!containsX)
				sectors.put(sectorPosition.x, new HashMap<Integer, HashSet<Body>>());
			if (!containsY)
				sectors.get(sectorPosition.x).put(sectorPosition.y, new HashSet<Body>());
			return sectors.get(sectorPosition.x).get(sectorPosition.y);
		} else
			return null;
	}

	public void classifyBox(Box box, ArrayList<PointInt> destination) {
		int x1 = (int) (box.position.x / Map.SECTOR_SIZE);
		int y1 = (int) (box.position.y / Map.SECTOR_SIZE);
		// The far edge is rounded up, because the cast covers the whole sum before the integer
		// division. With position 200 and width 100, x1 = 0 and x2 = 555 / 256 = 2, so sectors 0
		// and 1 are listed; at position 300, only sector 1 is listed.
		int x2 = (int) (box.position.x + box.width + Map.SECTOR_SIZE - 1) / Map.SECTOR_SIZE;
		int y2 = (int) (box.position.y + box.height + Map.SECTOR_SIZE - 1) / Map.SECTOR_SIZE;
		for (int x = x1; x < x2; x++) {
			for (int y = y1; y < y2; y++) {
				destination.add(new PointInt(x, y));
			}
		}
	}

	public PointInt classifyPoint(Point point) {
		return new PointInt((int) (point.x / Map.SECTOR_SIZE), (int) (point.y / Map.SECTOR_SIZE));
	}

	public void setTerrainType(TerrainType terrainType) {
		this.terrainType = terrainType;
	}

	public void setSize(float width, float height) {
		mapWidth = width;
		mapHeight = height;
	}

	public void buildSearchNodes() {
		MapBlockingCheck mapBlockingCheck = new MapBlockingCheck(this);
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		// One node per NET_SPACING step that fits, so a map 700 wide gives 20 columns.
		searchNodes = MapSearch.createNodes((int) (mapWidth / Map.NET_SPACING), (int) (mapHeight / Map.NET_SPACING),
				Map.NET_SPACING, mapBlockingCheck);
	}

	public ArrayList<MapSearchNode> getSearchNodes() {
		return searchNodes;
	}

	@Override
	public float getWidth() {
		return mapWidth;
	}

	@Override
	public float getHeight() {
		return mapHeight;
	}

	public void add(Body body) {
		movingBodies.add(body);
	}

	public void addStatic(Body body) {
		ArrayList<PointInt> bodySectorList = new ArrayList<PointInt>();
		Box boundingBox = body.getBoundingBox();
		// A body without a bounding box is not stored at all, and then neither queries, remove nor
		// isEmpty see it.
		if (boundingBox != null) {
			classifyBox(boundingBox, bodySectorList);
			for (PointInt sectorPosition : bodySectorList) {
				getSectorContents(sectorPosition, true).add(body);
			}
			bodySectors.put(body, bodySectorList);
		}
	}

	public void remove(Body body) {
		// The static buckets are searched only when the body was not in the moving list.
		if (!movingBodies.remove(body)) {
			if (bodySectors.containsKey(body)) {
				for (PointInt sectorPosition : bodySectors.get(body)) {
					getSectorContents(sectorPosition, false).remove(body);
				}
				bodySectors.remove(body);
			}
		}
	}

	public ArrayList<Body> getAt(Point point) {
		ArrayList<Body> result = new ArrayList<Body>();
		// Only the point's own sector is needed, because each static body is listed in every
		// sector its box covers.
		Collection<Body> staticBodies = getSectorContents(classifyPoint(point), false);
		if (staticBodies != null) {
			for (Body body : staticBodies) {
				if (pointInBody(body, point) && !result.contains(body))
					result.add(body);
			}
		}
		for (Body body : movingBodies) {
			if (pointInBody(body, point))
				result.add(body);
		}
		return result;
	}

	private boolean pointInBody(Body body, Point point) {
		for (Box box : body.getBoxes()) {
			float bodyX = body.getPosition().x, bodyY = body.getPosition().y;
			float rectangleX = box.position.x + bodyX;
			float rectangleY = box.position.y + bodyY;
			// Half-open test: a point on a box's lower x or y edge is inside, and a point on its
			// upper edge is not.
			if (point.x >= rectangleX && point.x < rectangleX + box.width && point.y >= rectangleY
					&& point.y < rectangleY + box.height)
				return true;
		}
		return false;
	}

	public ArrayList<Body> getTouchingBox(Point position, float width, float height) {
		ArrayList<Body> result = new ArrayList<Body>();
		ArrayList<PointInt> boxSectors = new ArrayList<PointInt>();
		classifyBox(new Box(position, width, height), boxSectors);
		for (PointInt boxSector : boxSectors) {
			HashSet<Body> sectorContents = getSectorContents(boxSector, false);
			if (sectorContents != null) {
				for (Body body : sectorContents) {
					if (bodyBoxOverlapping(body, position, width, height))
						if (!result.contains(body))
							result.add(body);
				}
			}
		}
		for (Body body : movingBodies) {
			if (bodyBoxOverlapping(body, position, width, height))
				result.add(body);
		}
		return result;
	}

	private boolean bodyBoxOverlapping(Body body, Point position, float width, float height) {
		for (Box box : body.getBoxes()) {
			float boxX = body.getPosition().x + box.position.x;
			float boxY = body.getPosition().y + box.position.y;
			Point boxPosition = new Point(boxX, boxY);
			if (Geometry.boxesOverlap(position, width, height, boxPosition, box.width, box.height))
				return true;
		}
		return false;
	}

	/**
	 * Returns a list of bodies intersecting with a line
	 * 
	 * @param a
	 *            Beginning of the line
	 * @param b
	 *            The end of the line
	 * @return List of bodies
	 */
	public ArrayList<Body> getOnLine(Point a, Point b) {
		ArrayList<Body> result = new ArrayList<Body>();
		MapBresenham mapBresenham = new MapBresenham();
		PointInt as = classifyPoint(a);
		PointInt bs = classifyPoint(b);
		// Visits the sectors that BresenhamBold.line yields between the sectors of the two
		// endpoints, and then tests each body found there against the exact segment.
		BresenhamBold.line(as.x, as.y, bs.x, bs.y, mapBresenham);
		for (PointInt sectorPosition : mapBresenham.sectorPositions) {
			Collection<Body> staticBodies = getSectorContents(sectorPosition, false);
			if (staticBodies != null)
				for (Body body : staticBodies) {
					if (bodyLineIntersecting(body, a, b)) {
						if (!result.contains(body))
							result.add(body);
					}
				}
		}
		for (Body body : movingBodies) {
			if (bodyLineIntersecting(body, a, b) && !result.contains(body))
				result.add(body);
		}
		return result;
	}

	private boolean bodyLineIntersecting(Body body, Point a, Point b) {
		for (Box box : body.getBoxes()) {
			float boxX1 = body.getPosition().x + box.position.x;
			float boxY1 = body.getPosition().y + box.position.y;
			float boxX2 = boxX1 + box.width;
			float boxY2 = boxY1 + box.height;
			if (Geometry.isLineIntersectingRectangle(a.x, a.y, b.x, b.y, boxX1, boxY1, boxX2, boxY2))
				return true;
		}
		return false;
	}

	public ArrayList<Body> getInRadius(Point position, float radius) {
		ArrayList<Body> result = new ArrayList<Body>();

		Point boxPosition = new Point();
		// A square that bounds the circle narrows the candidates before the exact circle-rectangle
		// test.
		ArrayList<Body> bodiesToCheck = getTouchingBox(new Point(position.x - radius, position.y - radius), radius * 2,
				radius * 2);
		for (Body body : bodiesToCheck) {
			for (Box box : body.getBoxes()) {
				boxPosition.x = box.position.x + body.getPosition().x;
				boxPosition.y = box.position.y + body.getPosition().y;
				if (Geometry.isCircleIntersectingRectangle(position, radius, boxPosition, box.width, box.height)) {
					if (!result.contains(body))
						result.add(body);
					// One touching box is enough, so the body's other boxes are skipped.
					break;
				}
			}
		}
		return result;
	}

	public boolean isEmpty() {
		// Static bodies are counted through bodySectors, which matches what addStatic actually
		// stored.
		return movingBodies.isEmpty() && bodySectors.keySet().isEmpty();
	}

	public void clear() {
		movingBodies.clear();
		sectors.clear();
		bodySectors.clear();
	}
}
