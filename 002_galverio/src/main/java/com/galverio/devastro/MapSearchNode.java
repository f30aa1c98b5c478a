/*
 * Node of the graph searched through AStarNode. It holds a position and its linked neighbors, and
 * both the step cost and the estimate are the squared distance between positions. getNeighbors
 * returns the neighbors whose point is not blocked, and caches each answer on the neighbor node
 * itself.
 */
package com.galverio.devastro;

import java.util.ArrayList;

public class MapSearchNode extends AStarNode {
	private static float CACHE_TIMEOUT = 120;

	private Point position;
	private ArrayList<MapSearchNode> neighbors = new ArrayList<MapSearchNode>();
	private float blockCheckTime = 0;
	private boolean blockResult;
	private Object blockParameter;
	public static int cacheHits = 0;
	public static int cacheMisses = 0;

	public MapSearchNode(Point position) {
		this.position = position;
	}

	public void addNeighbor(MapSearchNode neighbor) {
		neighbors.add(neighbor);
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
		// Four slots, one per link direction from createNodes; unused slots stay null, so callers
		// must skip nulls.
		AStarNode availableNeighbors[] = { null, null, null, null };
		int availableCount = 0;
		float time = Timer.getTime();
		for (MapSearchNode neighbor : neighbors) {
			// A cached answer is reused only if it is at most CACHE_TIMEOUT old by Timer.getTime()
			// and was made with the same MapBlockingCheck object. The cache lives on the neighbor,
			// so every node linking to it shares the answer.
			if (!(neighbor.blockCheckTime + CACHE_TIMEOUT < time) && neighbor.blockParameter == parameter)
				cacheHits++;
			else {
				// Evaluate and cache answer
				neighbor.blockCheckTime = time;
				neighbor.blockResult = mapBlockingCheck.isPointBlocked(neighbor.position);
				neighbor.blockParameter = parameter;
				cacheMisses++;
			}
			if (!neighbor.blockResult)
				availableNeighbors[availableCount++] = neighbor;
		}
		return availableNeighbors;
	}
}
