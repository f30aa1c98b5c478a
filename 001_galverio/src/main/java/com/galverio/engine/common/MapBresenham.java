/*
 * Collects, in order, each point a Bresenham walk reports, so Map can visit those sectors
 * afterwards.
 */
package com.galverio.engine.common;

import java.util.ArrayList;

public class MapBresenham implements BresenhamCallback {
    public ArrayList<PointInt> sectorPositions = new ArrayList<PointInt>();
    
    public MapBresenham() {}
    
    @Override
    public void addPoint(int x, int y) {
        sectorPositions.add(new PointInt(x, y));
    }
}
