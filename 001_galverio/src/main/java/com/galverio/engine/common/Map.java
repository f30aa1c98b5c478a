/*
 * Spatial index of bodies on a grid of 256-unit sectors. Static bodies are bucketed once by
 * bounding box into a sparse two-level hash, with a reverse map recording their sectors for
 * removal. Moving bodies stay in a plain list that every query scans. Each query gathers
 * candidates from the relevant sectors, filters them by exact body geometry, then appends the
 * matching moving bodies.
 */
package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class Map<T> implements MapBox {
    public static final int GRANULARITY = 256;
    
    private float width;
    private float height;
    /**
     * Never sectored, so every query tests each of these bodies directly.
     */
    private ArrayList<Body<T>> movingBodies = new ArrayList<Body<T>>();
    /**
     * Sector list per static body, used by remove and isEmpty; adding the same body again
     * overwrites its list.
     */
    private HashMap<Body<T>, ArrayList<PointInt>> bodySectors = new HashMap<Body<T>, ArrayList<PointInt>>();
    /**
     * Sector x, then sector y, then the bodies overlapping that cell; cells are created on demand
     * and are not removed when emptied.
     */
    private HashMap<Integer, HashMap<Integer, HashSet<Body<T>>>> sectors = new HashMap<Integer, HashMap<Integer, HashSet<Body<T>>>>();
    
    public Map(float width, float height) {
        resize(width, height);
    }
    
    /**
     * Returns null for a missing cell when create is false; with create true, any missing x or y
     * level is built first.
     */
    private HashSet<Body<T>> getSectorContents(PointInt sectorPosition, boolean create) {
        boolean containsX = sectors.containsKey(sectorPosition.x);
        boolean containsY = false;
        if (containsX) {
            containsY = sectors.get(sectorPosition.x).containsKey(sectorPosition.y);
            if (containsY)
                return sectors.get(sectorPosition.x).get(sectorPosition.y);
        }
        if (create) {
            if (!containsX)
                sectors.put(sectorPosition.x, new HashMap<Integer, HashSet<Body<T>>>());
            if (!containsY)
                sectors.get(sectorPosition.x).put(sectorPosition.y, new HashSet<Body<T>>());
            return sectors.get(sectorPosition.x).get(sectorPosition.y);
        } else
            return null;
    }
    
    /**
     * x1 truncates the left edge, x2 rounds the right edge up, and the loop excludes x2. Example:
     * x 100 with width 300 gives x1 0 and x2 (655)/256 = 2, so sectors 0 and 1. A zero-width box
     * at x 512 gives 2 and 2, so no sector at all.
     */
    public void classifyBox(Box box, ArrayList<PointInt> destination) {
        final int x1 = (int)(box.x / GRANULARITY);
        final int y1 = (int)(box.y / GRANULARITY);
        final int x2 = ((int)(box.x + box.width + GRANULARITY - 1)) / GRANULARITY;
        final int y2 = ((int)(box.y + box.height + GRANULARITY - 1)) / GRANULARITY;
        for (int x = x1; x < x2; ++x)
            for (int y = y1; y < y2; ++y)
                destination.add(new PointInt(x, y));
    }
    
    /**
     * Each coordinate is divided by 256 and truncated toward zero, so 300.5 gives 1 and -100 gives
     * 0.
     */
    public PointInt classifyPoint(float x, float y) {
        return new PointInt((int)(x / GRANULARITY), (int)(y / GRANULARITY));
    }
    
    public void resize(float w, float h) {
        this.width = w;
        this.height = h;
    }
    
    public float getWidth() {
        return width;
    }
    
    public float getHeight() {
        return height;
    }
    
    /**
     * Moving bodies are only appended, so a body added twice shows up twice in getAt and
     * getTouchingBox results.
     */
    public void add(Body<T> body) {
        this.movingBodies.add(body);
    }
    
    /**
     * Sectors are computed once, at insert time; a body with a null bounding box is not indexed at
     * all.
     */
    public void addStatic(Body<T> body) {
        ArrayList<PointInt> bodySectorList = new ArrayList<PointInt>();
        Box boundingBox = body.getBoundingBox();
        if (boundingBox != null) {
            classifyBox(boundingBox, bodySectorList);
            for (PointInt sectorPosition : bodySectorList) { 
                getSectorContents(sectorPosition, true).add(body);
            }
            bodySectors.put(body, bodySectorList);
        }
    }
    
    /**
     * The moving list is checked first, and the static index only when the body is not there.
     * Sector sets lose the body but stay in the grid.
     */
    public void remove(Body<T> body) {        
        if (!movingBodies.remove(body)) {
            if (bodySectors.containsKey(body)) {
                for (PointInt sectorPosition : bodySectors.get(body))
                    getSectorContents(sectorPosition, false).remove(body);
                bodySectors.remove(body);
            }
        }        
    }
        
    public ArrayList<Body<T>> getAt(float x, float y) {
        ArrayList<Body<T>> result = new ArrayList<Body<T>>();
        // Static candidates come only from the one sector that holds the point.
        Collection<Body<T>> staticBodies = getSectorContents(classifyPoint(x, y), false);
        if (staticBodies != null)
            for (Body<T> body : staticBodies)
            if (body.pointInside(x, y) && !result.contains(body))
                result.add(body);
        
        for (Body<T> body : movingBodies)
            if (body.pointInside(x, y))
                result.add(body);
                
        return result;
    }
    
    public ArrayList<Body<T>> getTouchingBox(float x, float y, float w, float h) {
        ArrayList<Body<T>> result = new ArrayList<Body<T>>();
        ArrayList<PointInt> boxSectors = new ArrayList<PointInt>();
        classifyBox(new Box(x, y, w, h), boxSectors);        
        for (PointInt boxSector : boxSectors) {
            HashSet<Body<T>> sectorContents = getSectorContents(boxSector, false);
            if (sectorContents != null) {
                for (Body<T> body : sectorContents)
                    if (body.overlappingBox(x, y, w, h) && !result.contains(body))
                        result.add(body);
            }
        }
        for (Body<T> body : movingBodies)
            if (body.overlappingBox(x, y, w, h))
                result.add(body);
        return result;
    }
    
    public ArrayList<Body<T>> getOnLine(Point a, Point b) {
        ArrayList<Body<T>> result = new ArrayList<Body<T>>();
        Collection<Body<T>> staticBodies;
        MapBresenham mapBresenham = new MapBresenham();
        PointInt as = classifyPoint(a.x, a.y);
        PointInt bs = classifyPoint(b.x, b.y);
        // Static candidates are limited to the sectors that BresenhamBold reports between the two
        // endpoint sectors, collected by MapBresenham.
        BresenhamBold.line(as.x, as.y, bs.x, bs.y, mapBresenham);
        for (PointInt sectorPosition : mapBresenham.sectorPositions) {
            staticBodies = getSectorContents(sectorPosition, false);
            if (staticBodies != null) {
                for (Body<T> body : staticBodies)
                    if (bodyLineIntersecting(body, a, b) && !result.contains(body))
                        result.add(body);
            }
        }        
        for (Body<T> body : movingBodies)
            if (bodyLineIntersecting(body, a, b) && !result.contains(body))
                result.add(body);
        return result;
    }
    
    /**
     * Body boxes are relative to the body position, so each is moved into world coordinates before
     * the segment test; returns on the first box hit.
     */
    private boolean bodyLineIntersecting(Body<T> body, Point a, Point b) {
        float boxX1;
        float boxY1;
        float boxX2;
        float boxY2;
        for (Box box : body.boxes) {
            boxX1 = body.position.x() + box.x;
            boxY1 = body.position.y() + box.y;
            boxX2 = boxX1 + box.width;
            boxY2 = boxY1 + box.height;
            if (Geometry.lineIntersectingRectangle(a.x, a.y, b.x, b.y, boxX1, boxY1, boxX2, boxY2))
                return true;
        }
        return false;
    }
    
    /**
     * A coarse pass over the circle's bounding square, then an exact circle test per translated
     * box. Example: center (100,100) with radius 50 searches the square at (50,50) of size 100.
     */
    public ArrayList<Body<T>> getInRadius(float x, float y, float radius) {
        ArrayList<Body<T>> result = new ArrayList<Body<T>>();
        ArrayList<Body<T>> bodiesToCheck = getTouchingBox(x - radius, y - radius, radius * 2, radius * 2);
        Box boxTranslated = new Box();
        for (Body<T> body : bodiesToCheck) {
            for (Box box : body.boxes) {
                boxTranslated.x = box.x + body.position.x();
                boxTranslated.y = box.y + body.position.y(); 
                boxTranslated.width = box.width;
                boxTranslated.height = box.height;
                if (Geometry.circleIntersectingBox(x, y, radius, boxTranslated)) {
                    // getTouchingBox can return a moving body twice, so duplicates are skipped
                    // here.
                    if (!result.contains(body))
                        result.add(body);
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Keeps a body when the top-left or bottom-right corner of any of its boxes, in world
     * coordinates, lies inside the polygon.
     */
    public ArrayList<Body<T>> getInsidePolygon(Polygon polygon) {
        ArrayList<Body<T>> result = new ArrayList<Body<T>>();
        Box polygonBoundingBox = polygon.box();
        ArrayList<Body<T>> bodiesToCheck = getTouchingBox(polygonBoundingBox.x, polygonBoundingBox.y, polygonBoundingBox.width, polygonBoundingBox.height);
        Point p = new Point();
        for (Body<T> body : bodiesToCheck) {
            for (Box box : body.boxes) {
                p.x = box.x + body.position.x();
                p.y = box.y + body.position.y(); 
                if (polygon.contains(p)) {
                    result.add(body);
                    break;
                }
                // Moves p to the opposite corner of the same box.
                p.x += box.width;
                p.y += box.height;
                if (polygon.contains(p)) {
                    result.add(body);
                    break;
                }
            }
        }
        return result;
    }
    
    public boolean isEmpty() {
        // Static bodies with a null bounding box were never recorded, so they do not count.
        return movingBodies.isEmpty() && bodySectors.keySet().isEmpty();
    }
    
    /**
     * All three structures are reset together so the reverse map never refers to dropped cells.
     */
    public void clear() {
        this.movingBodies.clear();
        this.sectors.clear();
        this.bodySectors.clear();
    }
}
