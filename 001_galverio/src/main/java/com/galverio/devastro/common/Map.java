package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.BresenhamBold;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.PointInt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Map object
 */
public class Map implements MapBox {
	
	/** Sector size */
	public static int SECTOR_SIZE = 256;
	
	/** Spacing between the nodes of the net used to define the blocked points on the map */
	private static float NET_SPACING = 30.0f;
	
	/** All movable objects */
	private ArrayList<Body> movingBodies = new ArrayList<Body>();
	
	/** List of search nodes including NULL marker values in case a search node doesn't exist */
	private ArrayList<MapSearchNode> searchNodes;
	
	/** List of non-null search nodes */
	private ArrayList<MapSearchNode> searchNodesNonNull;
	
	/** Sectors occupied by each static body */
	private HashMap<Body, ArrayList<PointInt>> bodySectors = new HashMap<Body, ArrayList<PointInt>>();
	
	/** Map width */
	private float mapWidth;
	
	/** Map height */
	private float mapHeight;
	
	/** Terrain type */
	private TerrainType terrainType;
	
	/** 2D list of sectors occupied by static bodies */
	private HashMap<Integer, HashMap<Integer, HashSet<Body>>> sectors = new HashMap<Integer, HashMap<Integer, HashSet<Body>>>();
	
	/** Map blocking check object */
	private MapBlockingCheck mapBlockingCheck;
	
	/**
	 * Constructor
	 */
	public Map() {
		// The blocking check is created in the constructor, so search nodes can be built as soon
		// as the size is set.
		createMapBlockingCheck();
	}
	
	/**
	 * Returns current terrain type
	 * @return Terrain type
	 */
	public TerrainType getTerrainType() {
		return terrainType;
	}
	
	/**
	 * Returns a sector content
	 * @param sectorPosition Sector position
	 * @param create Set to TRUE if the sector should be created if it doesn't exist
	 * @return Content of this sector or null if it doesn't exist
	 */
	private HashSet<Body> getSectorContents(PointInt sectorPosition, boolean create) {
		// Sectors are stored as a two-level map from x to y, so only sectors that were touched use
		// memory.
		boolean xExists = sectors.containsKey(sectorPosition.x);
		boolean yExists = false;
		
		// If X already exists
		if (xExists) {
			// Find out if y exists
			yExists = sectors.get(sectorPosition.x).containsKey(sectorPosition.y);
			
			// if Y exists then return current value
			if (yExists) {
				return sectors.get(sectorPosition.x).get(sectorPosition.y);
			}
		}
		
		// Sector doesn't exist
			
			// If it should be created
			if (create) {
				// Create X if not created
				if (!xExists) {
					sectors.put(sectorPosition.x, new HashMap<Integer, HashSet<Body>>());
				}
				
				// Create Y if not created
				if (!yExists) {
					sectors.get(sectorPosition.x).put(sectorPosition.y, new HashSet<Body>());
				}
				
				// Return content
				return sectors.get(sectorPosition.x).get(sectorPosition.y);
			} else {
				// Return null if it doesn't exist and creation is not allowed
				return null;
			}
	}
	
	/**
	 * Classifies all sectors that the given box touches and adds their positions to an ArrayList
	 * @param box Box to be classified
	 * @param destination Destination ArrayList to which the positions are added
	 */
	public void classifyBox(Box box, ArrayList<PointInt> destination) {
		// Box borders
		int left = (int)(box.x / SECTOR_SIZE);
		// Casting truncates toward zero, so negative coordinates fall into sector 0 together with
		// small positive ones.
		int top = (int)(box.y / SECTOR_SIZE);
		// Adding SECTOR_SIZE-1 rounds the far edge up, e.g. x 100 with width 300 gives a right
		// limit of 2 (exclusive), covering sectors 0 and 1.
		int right = (int)(box.x + box.width + (float)SECTOR_SIZE - 1) / SECTOR_SIZE;
		int bottom = (int)(box.y + box.height + (float)SECTOR_SIZE - 1) / SECTOR_SIZE;
		
		// Add all sectors that the box is occupying
		for (int x = left; x < right; ++x) {
			for (int y = top; y < bottom; ++y) {
				destination.add(new PointInt(x, y));			
			}
		}
	}
	
	/**
	 * Classifies a point as a sector
	 * @param point Point to be classified
	 * @return Sector position
	 */
	public PointInt classifyPoint(Point point) {
		return new PointInt((int)(point.x / SECTOR_SIZE), (int)(point.y / SECTOR_SIZE));
	}
	
	/**
	 * Sets the current terrain type
	 * @param type Terrain type
	 */
	public void setTerrainType(TerrainType type) {
		this.terrainType = type;
	}
	
	
	/**
	 * Sets real map size in pixels
	 * @param width Map width in pixels
	 * @param height Map height in pixels
	 */
	public void setSize(float width, float height) {
		mapWidth = width;
		mapHeight = height;
	}
	
	/**
	 * Builds search nodes
	 */
	public void buildSearchNodes() {
		// The node counts truncate, e.g. a width of 1000 at a spacing of 30 gives 33 columns.
		int countX = (int)(mapWidth / NET_SPACING);
		int countY = (int)(mapHeight / NET_SPACING);
		
		// Nodes are built from the bodies present at this moment, so static bodies must be added
		// before this call.
		searchNodes = MapSearch.createNodes(countX, countY, NET_SPACING, mapBlockingCheck);
		searchNodesNonNull = MapSearch.filterNonNullNodes(searchNodes);
	}
	
	/**
	 * Creates a map blocking check and adds all blocking materials
	 */
	private void createMapBlockingCheck() {
		mapBlockingCheck = new MapBlockingCheck(this);
		mapBlockingCheck.addBlockingMaterial(Material.BARRIER);
		mapBlockingCheck.addBlockingMaterial(Material.SAUCER);
		mapBlockingCheck.addBlockingMaterial(Material.BUILDING);
		mapBlockingCheck.addBlockingMaterial(Material.LASER_TURRET);
		mapBlockingCheck.addBlockingMaterial(Material.BARREL);
	}
	
	/**
	 * Returns all search nodes that were created for this map
	 * @return Search nodes
	 */
	public ArrayList<MapSearchNode> getSearchNodes() {
		return searchNodesNonNull;
	}
	
	@Override
	public float getWidth() {
		return mapWidth;
	}
	
	@Override
	public float getHeight() {
		return mapHeight;
	}
	
	/** Adds a movable object */
	public void add(Body body) {
		movingBodies.add(body);
	}
	
	/**
	 * Adds a static object to the sectors
	 * @param body Object to be added
	 */
	public void addStatic(Body body) {
		// List of sectors this body is occupying
		ArrayList<PointInt> bodySectorList = new ArrayList<PointInt>();
		
		// Get body box
		Box boundingBox = body.getBoundingBox();
		
		// A body with no bounding box is placed in no sector, is never found by spatial queries,
		// and is ignored by isEmpty.
		if (boundingBox != null) {
			classifyBox(boundingBox, bodySectorList);	
			
			// Insert body into appropriate sectors
			for (PointInt sectorPosition : bodySectorList) {
				// A body that spans several sectors is stored in each one, which is why the
				// queries below remove duplicates.
				getSectorContents(sectorPosition, true).add(body);
			}
			
			// Save body - sectors link
			bodySectors.put(body, bodySectorList);
		}
	}
	
	/**
	 * Removes an object
	 * @param body Object to be removed
	 */
	public void remove(Body body) {
		// Moving bodies are checked first; the static sectors are searched only when the body was
		// not in the moving list.
		if (!movingBodies.remove(body)) {
			if (bodySectors.containsKey(body)) {
				// Remove body from all containers
				for (PointInt sectorPosition : bodySectors.get(body)) {
					// Passing false here relies on the sector having been created when the body
					// was added.
					getSectorContents(sectorPosition, false).remove(body);
				}
				// Remove body from list
				bodySectors.remove(body);
			}
		}
	}
	
	/**
	 * Returns all objects under the given position
	 * @param position Position
	 * @return Collection of objects under the given position
	 */
	public ArrayList<Body> getAt(Point position) {
		ArrayList<Body> result = new ArrayList<>();
		
		// Traverse static objects
		//    ...Collect the very small portion of the map into a list for faster processing
		Collection<Body> sectorContents = getSectorContents(classifyPoint(position), false);
		
		//    ...Then traverse the content of that very specific sector
		if (sectorContents != null) {				
			for (Body o : sectorContents) {
				if (BodyUtil.pointInBody(o, position)) {
					// Here we check if the object was already added to the results
					if (!result.contains(o)) {
						result.add(o);
					}
				}						
			}
		}
		
		// Traverse movable objects
		for (Body o : movingBodies) {
			if (BodyUtil.pointInBody(o, position)) {
				// Moving bodies are not deduplicated, so a body added twice through add appears
				// twice in the result.
				result.add(o);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a list of all objects touching the given box
	 * @param position Position of the box
	 * @param width Box width
	 * @param height Box height
	 * @return List of touching objects
	 */
	public ArrayList<Body> getTouchingBox(Point position, float width, float height) {
		ArrayList<Body> result = new ArrayList<>();
		
		// Traverse static objects
		
		// Sectors touched by the box
		ArrayList<PointInt> sectorList = new ArrayList<PointInt>();
		
		classifyBox(new Box(position.x, position.y, width, height), sectorList);
		
		//    ...Then traverse the content of those sectors
		for (PointInt sector : sectorList) {
			HashSet<Body> sectorContents = getSectorContents(sector, false);
			
			if (sectorContents != null) {				
				for (Body o : sectorContents) {
					if (BodyUtil.bodyBoxOverlapping(o, position, width, height)) {
						// Here we check if the object was already added to the results
						if (!result.contains(o)) {
							result.add(o);
						}
					}						
				}
			}
		}
		
		// Traverse movable objects
		for (Body o : movingBodies) {
			if (BodyUtil.bodyBoxOverlapping(o, position, width, height)) {
				result.add(o);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a list of all objects touching the given line
	 * @param a Point A of the line
	 * @param b Point B of the line
	 * @return List of objects overlapping a line in any way
	 */
	public ArrayList<Body> getOnLine(Point a, Point b) {
		ArrayList<Body> result = new ArrayList<>();
		
		// Traverse static objects
		
		// Use Bresenham callback to request the sectors on given line		
		MapBresenham bresenham = new MapBresenham();
		PointInt pa = classifyPoint(a);
		PointInt pb = classifyPoint(b);
		// Sector indices are traced with a bold line, so sectors grazed by the line are also
		// checked.
		BresenhamBold.line(pa.x, pa.y, pb.x, pb.y, bresenham);
		
		//    ...Then traverse the content of those sectors
		for (PointInt sector : bresenham.sectorPositions) {
			Collection<Body> sectorContents = getSectorContents(sector, false);
			
			if (sectorContents != null) {				
				for (Body o : sectorContents) {
					if (bodyLineIntersecting(o, a, b)) {
						// Here we check if the object was already added to the results
						if (!result.contains(o)) {
							result.add(o);
						}
					}						
				}
			}
		}
		
		// Iterate through all moving objects
		for (Body o : movingBodies) {
			if (bodyLineIntersecting(o, a, b)) {
				if (!result.contains(o)) {
					result.add(o);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns TRUE if the line from a to b intersects with any box of the body
	 * @param body Body to be checked
	 * @param a Point A of the line
	 * @param b Point B of the line
	 * @return TRUE if there's an intersection
	 */
	private boolean bodyLineIntersecting(Body body, Point a, Point b) {
		for (Box square : body.getBoxes()) {
			
			float x1 = body.getPosition().x + square.x;
			float y1 = body.getPosition().y + square.y;
			
			float x2 = x1 + square.width;
			float y2 = y1 + square.height;
			
			if (Geometry.lineIntersectingRectangle(a.x, a.y, b.x, b.y, x1, y1, x2, y2)) {
				return true;
			}
		}
		
		return false;		
	}
	
	/**
	 * Returns all objects inside of a circle radius
	 * @param position Position of the circle
	 * @param radius Radius of the circle
	 * @return List of objects that touch the area
	 */
	public ArrayList<Body> getInRadius(Point position, float radius) {
		ArrayList<Body> result = new ArrayList<Body>();
		
		// The square around the circle gives a coarse candidate list; the exact test against each
		// box follows.
		ArrayList<Body> bodiesToCheck = getTouchingBox(
				new Point(position.x - radius, position.y - radius), 
				radius * 2.0f,
				radius * 2.0f);
		
		Box boxAdjusted = new Box();
		
		// Check if each body is indeed inside the radius
		for (Body body : bodiesToCheck) {
			for (Box box : body.getBoxes()) {
				// Adjust the box object
				boxAdjusted.x = box.x + body.getPosition().x;
				boxAdjusted.y = box.y + body.getPosition().y;
				boxAdjusted.width = box.width;
				boxAdjusted.height = box.height;
				
				// Check circle intersection
				if (Geometry.circleIntersectingBox(position.x, position.y, radius, boxAdjusted)) {
					// Here we check if the object was already added to the results
					if (!result.contains(body)) {
						result.add(body);
					}
					
					// Since the body is added once, it is not necessary
					// to check it again
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns TRUE if the map is empty
	 * @return TRUE if the map is empty
	 */
	public boolean isEmpty() {
		// The map is also empty when it holds only static bodies that have no bounding box.
		return movingBodies.isEmpty() && bodySectors.keySet().isEmpty();
	}
	
	/**
	 * Clears the map
	 */
	public void clear() {
		movingBodies.clear();
		// Both sector structures are cleared together, so no body-to-sector link can point at a
		// removed sector.
		sectors.clear();
		bodySectors.clear();
	}
}
