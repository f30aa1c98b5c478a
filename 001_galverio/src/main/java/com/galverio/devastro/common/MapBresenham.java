package com.galverio.devastro.common;

import com.galverio.engine.common.BresenhamCallback;
import com.galverio.engine.common.PointInt;

import java.util.ArrayList;

/**
 * Callback used by Map to collect the sectors lying on a line
 *
 */
public class MapBresenham implements BresenhamCallback {
	
	/** List of positions that we are interested in */
	public ArrayList<PointInt> sectorPositions = new ArrayList<PointInt>();
	
	/**
	 * The coordinates passed in are sector indices, not pixels.
	 */
	@Override
	public void addPoint(int x, int y) {
		// Points arrive in the order the line routine visits them; duplicates are not filtered
		// here.
		sectorPositions.add(new PointInt(x, y));
	}
}
