/*
 * Builds and queries the pathfinding graph. createNodes lays a width by height grid with a cell
 * every spacing units. It keeps a node only where the point is free but something blocking lies
 * within one and a half spacings. Each kept node is linked to the nearest kept node to the left,
 * up, right and down, when the straight line between them is clear. It returns only the kept
 * nodes. findClosest picks the nearest unblocked node to a position, or null if there is none.
 */
package com.galverio.devastro;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class MapSearch {
	public static MapSearchNode findClosest(ArrayList<MapSearchNode> nodes, Point position,
			MapBlockingCheck mapBlockingCheck) {
		MapSearchNode closest = null;
		// -1 means nothing has been accepted yet; a squared distance is never negative.
		double closestDistanceSquared = -1;
		for (MapSearchNode mapSearchNode : nodes) {
			if (mapSearchNode == null)
				continue;
			double distanceSquared = Geometry.distanceSquared(mapSearchNode.getPosition(), position);
			// Distance is compared before the costlier blocking query, and on a tie the earlier
			// node is kept.
			if (!(closestDistanceSquared == -1 || distanceSquared < closestDistanceSquared))
				continue;
			if (mapBlockingCheck.isPointBlocked(mapSearchNode.getPosition()))
				continue;
			closest = mapSearchNode;
			closestDistanceSquared = distanceSquared;
		}
		return closest;
	}

	/**
	 * Walks from cell x,y in steps of dx,dy past null cells and returns the first node found, or
	 * null once the next step would leave the grid. The caller must make sure the first step stays
	 * inside. Going left from x = 3 with cells 2 and 1 null, it returns cell 0, or null if that
	 * cell is null too.
	 */
	private static MapSearchNode getNeighbor(ArrayList<MapSearchNode> nodes, int width, int height, int x, int y,
			int dx, int dy) {
		int ax = x;
		int ay = y;
		MapSearchNode result = null;
		do {
			ax += dx;
			ay += dy;
			result = nodes.get(ax + width * ay);
		} while ((result == null) && (ax + dx >= 0) && (ay + dy >= 0) && (ax + dx < width) && (ay + dy < height));
		return result;
	}

	public static ArrayList<MapSearchNode> createNodes(int width, int height, int spacing,
			MapBlockingCheck mapBlockingCheck) {

		int numNodesCreated = 0;
		int numNullNodes = 0;

		// Create nodes
		ArrayList<MapSearchNode> nodes = new ArrayList<MapSearchNode>();
		// Cells are stored row by row, so cell x,y sits at index x + width * y.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				Point position = new Point(x * spacing, y * spacing);
				boolean isPointBlocked = mapBlockingCheck.isPointBlocked(position);
				boolean isRadiusBlocked = mapBlockingCheck.isRadiusBlocked(position, spacing*1.5f);
				// At Map's spacing of 35 the radius is 52.5. A cell that fails this test gets a
				// null placeholder, which keeps the indexes aligned for linking.
				if (!isPointBlocked && isRadiusBlocked) {
					nodes.add(new MapSearchNode(position));
					numNodesCreated++;
				} else {
					nodes.add(null);
					numNullNodes++;
				}
			}
		}
		Logger.getRootLogger().debug("Created " + numNodesCreated + " search nodes and " + numNullNodes + " null nodes");

		// Link nodes
		int numConnectionsBlocked = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				MapSearchNode node = nodes.get(x + width * y);
				if (node == null)
					continue;
				// Each node adds its own links, so every connection is checked from both ends and
				// may count twice in numConnectionsBlocked.
				if (x > 0) {
					MapSearchNode neighbor = getNeighbor(nodes, width, height, x, y, -1, 0);
					if (neighbor != null && !mapBlockingCheck.isLineBlocked(node.getPosition(), neighbor.getPosition()))
						node.addNeighbor(neighbor);
					else
						numConnectionsBlocked++;
				}
				if (y > 0) {
					MapSearchNode neighbor = getNeighbor(nodes, width, height, x, y, 0, -1);
					if (neighbor != null && !mapBlockingCheck.isLineBlocked(node.getPosition(), neighbor.getPosition()))
						node.addNeighbor(neighbor);
					else
						numConnectionsBlocked++;
				}
				if (x < width - 1) {
					MapSearchNode neighbor = getNeighbor(nodes, width, height, x, y, 1, 0);
					if (neighbor != null && !mapBlockingCheck.isLineBlocked(node.getPosition(), neighbor.getPosition()))
						node.addNeighbor(neighbor);
					else
						numConnectionsBlocked++;
				}
				if (y < height - 1) {
					MapSearchNode neighbor = getNeighbor(nodes, width, height, x, y, 0, 1);
					if (neighbor != null && !mapBlockingCheck.isLineBlocked(node.getPosition(), neighbor.getPosition()))
						node.addNeighbor(neighbor);
					else
						numConnectionsBlocked++;
				}
			}
		}

		// Strip out null entries so we don't waste cycles when searching
		ArrayList<MapSearchNode> nonNullNodes = new ArrayList<MapSearchNode>();
		// This runs only after linking, because getNeighbor relies on the grid indexes that the
		// null placeholders keep.
		for (MapSearchNode node : nodes) {
			if (node != null)
				nonNullNodes.add(node);
		}
		
		Logger.getRootLogger().debug("MapSearch.createNodes() - numConnectionsBlocked="+numConnectionsBlocked);
		
		return nonNullNodes;
	}
}
