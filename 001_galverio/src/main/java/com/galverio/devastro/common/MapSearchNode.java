/*
 * Provides A* graph nodes that hold a position, their linked neighbours and a cached
 * blocked-or-free result. Both path cost and estimate are squared distances between positions.
 * getNeighbors receives a MapBlockingCheck as its parameter and re-tests a neighbour only if
 * caching is off, the timeout has passed, or a different check object is supplied. The static hit
 * and miss counters are shared by every node.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.AStarNode;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Realtime;

import java.util.ArrayList;

public class MapSearchNode extends AStarNode {
	private Point position;
	private ArrayList<MapSearchNode> neighbors = new ArrayList<MapSearchNode>();

	private float blockCheckTime = 0f;
	private boolean blockResult;
	private Object blockParameter;
	/**
	 * A random timeout in [100, 120) staggers cache expiry across nodes.
	 */
	private float cacheTimeout = 100f + Random.nextFloat() * 20f;

	public boolean cacheEnabled = false;

	public static int cacheHits = 0;
	public static int cacheMisses = 0;

	public MapSearchNode(Point position) {
		this.position = position;
	}

	public void addNeighbor(MapSearchNode neighbor) {
		if (neighbors.contains(neighbor) == false) {
			neighbors.add(neighbor);
		}
	}

	public Point getPosition() {
		return position;
	}

	@Override
	public float getCost(AStarNode node) {
		return Geometry.distanceSquared(((MapSearchNode) node).position, position);
	}

	@Override
	public float getEstimatedCost(AStarNode node) {
		return Geometry.distanceSquared(((MapSearchNode) node).position, position);
	}

	@Override
	public AStarNode[] getNeighbors(Object parameter) {
		MapBlockingCheck mapBlockingCheck = (MapBlockingCheck) parameter;

		// @ToDo: Use a dynamically sized ArrayList instead of a fixed array
		AStarNode[] availableNeighbors = new AStarNode[] { null, null, null, null, null, null, null, null };

		int availableCount = 0;

		float time = Realtime.instance.now();

		for (MapSearchNode neighbor : neighbors) {
			// Each neighbour caches its own result. A different blocking check object forces a new
			// test.
			if (neighbor.cacheEnabled == false || neighbor.blockCheckTime + neighbor.cacheTimeout < time || neighbor.blockParameter != mapBlockingCheck) {
				neighbor.blockCheckTime = time;
				// The result is stored on the neighbour itself, so any node reaching it reuses the
				// same cache.
				neighbor.blockResult = mapBlockingCheck.isPointBlocked(neighbor.position);
				neighbor.blockParameter = mapBlockingCheck;

				cacheMisses++;

			} else {
				cacheHits++;
			}

			if (neighbor.blockResult == false) {
				availableNeighbors[availableCount++] = neighbor;
			}
		}

		return availableNeighbors;

	}
}
