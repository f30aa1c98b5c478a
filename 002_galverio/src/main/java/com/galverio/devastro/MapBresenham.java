package com.galverio.devastro;

import java.util.ArrayList;

/**
 * Collects the grid cells visited by the Bresenham walk as sector positions, in visit order.
 */
public class MapBresenham implements BresenhamCallback {
	public ArrayList<PointInt> sectorPositions = new ArrayList<PointInt>();
	
	@Override
	public void addPoint(int x, int y) {
		sectorPositions.add(new PointInt(x, y));
	}
}
