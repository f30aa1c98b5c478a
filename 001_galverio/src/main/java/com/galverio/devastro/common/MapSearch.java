/*
 * Builds a graph of search nodes on a numberNodesX by numberNodesY grid and finds the unblocked
 * node nearest a point. createNodes keeps a node only where the blocking check accepts the cell,
 * and stores null at rejected cells so that index x + numberNodesX * y always maps to its grid
 * cell. It then links each node to the first node found in each of eight directions, using
 * getNeighbor to walk that flat list. Per-node caching stays off while linking and is switched on
 * afterward. filterNonNullNodes drops the placeholders.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;

import java.util.ArrayList;

public class MapSearch {

	// Offsets: -1,0 || 0,-1 || 1,0 || 0,1 || -1,-1 || 1,1 || -1,1 || 1,-1
	private static int[] neighborDirections = { -1, 0, 0, -1, 1, 0, 0, 1, -1, -1, 1, 1, -1, 1, 1, -1 };

	// Fraction of spacing within which the map must be free for a node
	private static float NET_FREE_RADIUS_RATIO = 0f;

	// Fraction of spacing within which the map must be blocked for a node
	private static float NET_BLOCKED_RADIUS_RATIO = 1.6f;

	/**
	 * Returns the unblocked node with the smallest squared distance to position, or null if the
	 * list is empty or every entry is null or blocked. A value of -1 means no candidate has been
	 * accepted yet, and because the comparison is strict, ties keep the earlier node.
	 */
	public static MapSearchNode findClosest(ArrayList<MapSearchNode> searchNodes, Point position, MapBlockingCheck mapBlockingCheck) {
		MapSearchNode closestSearchNode = null;
		double closestDistance = -1;

		for (MapSearchNode mapSearchNode : searchNodes) {
			if (mapSearchNode == null) {
				continue;
			}

			double distance = Geometry.distanceSquared(mapSearchNode.getPosition(), position);

			if ((closestDistance == -1 || distance < closestDistance) && mapBlockingCheck.isPointBlocked(mapSearchNode.getPosition()) == false) {
				closestSearchNode = mapSearchNode;
				closestDistance = distance;
			}
		}

		return closestSearchNode;
	}

	/**
	 * Steps from (x, y) by (dx, dy) and returns the first non-null cell, so null gaps are skipped.
	 * For example, from (2,3) with step (1,0), if (3,3) is null the node at (4,3) is returned.
	 * Returns null once the walk leaves the grid.
	 */
	private static MapSearchNode getNeighbor(ArrayList<MapSearchNode> searchNodes, int numberNodesX, int numberNodesY, int x, int y, int dx, int dy) {
		int neighborX = x + dx;
		int neighborY = y + dy;

		while (neighborX >= 0 && neighborY >= 0 && neighborX < numberNodesX && neighborY < numberNodesY) {
			MapSearchNode result = searchNodes.get(neighborX + numberNodesX * neighborY);

			if (result != null) {
				return result;
			}

			neighborX += dx;
			neighborY += dy;
		}

		return null;
	}

	public static ArrayList<MapSearchNode> createNodes(int numberNodesX, int numberNodesY, float spacing, MapBlockingCheck mapBlockingCheck) {
		int numNodesCreated = 0;
		int numNullNodes = 0;

		ArrayList<MapSearchNode> searchNodes = new ArrayList<MapSearchNode>();

		for (int y = 0; y < numberNodesY; y++) {
			for (int x = 0; x < numberNodesX; x++) {
				Point position = new Point(x * spacing, y * spacing);

				// A cell is kept only if it is free at zero radius yet blocked within 1.6 spacing,
				// so with spacing 50 an obstruction must lie within 80 units.
				boolean isPointBlocked = mapBlockingCheck.isRadiusBlocked(position, spacing * NET_FREE_RADIUS_RATIO);
				boolean isRadiusBlocked = mapBlockingCheck.isRadiusBlocked(position, spacing * NET_BLOCKED_RADIUS_RATIO);

				if (isPointBlocked == false && isRadiusBlocked == true) {
					MapSearchNode node = new MapSearchNode(position);

					// We cache later, after the nodes are up
					node.cacheEnabled = false;

					searchNodes.add(node);

					numNodesCreated++;
				} else {
					searchNodes.add(null);

					numNullNodes++;
				}
			}
		}

		Log.debug("Created " + numNodesCreated + " search nodes and " + numNullNodes + " null nodes");

		int numConnectionsBlocked = 0;

		for (int y = 0; y < numberNodesY; y++) {
			for (int x = 0; x < numberNodesX; x++) {
				MapSearchNode node = searchNodes.get(x + numberNodesX * y);

				if (node == null) {
					continue;
				}

				// Sixteen ints give eight (dx, dy) pairs: four axis directions first, then four
				// diagonals.
				for (int i = 0; i < neighborDirections.length / 2; i++) {

					int dx = neighborDirections[i * 2];
					int dy = neighborDirections[i * 2 + 1];

					MapSearchNode neighbor = getNeighbor(searchNodes, numberNodesX, numberNodesY, x, y, dx, dy);

					// A missing neighbour and a blocked line both count as blocked connections.
					// addNeighbor ignores a node that is already linked.
					if (neighbor != null && mapBlockingCheck.isLineBlocked(node.getPosition(), neighbor.getPosition()) == false) {
						node.addNeighbor(neighbor);
					} else {
						numConnectionsBlocked++;
					}
				}
			}
		}

		for (MapSearchNode searchNode : searchNodes) {
			if (searchNode != null) {
				searchNode.cacheEnabled = true;
			}
		}

		Log.debug("MapSearch.createNodes() - numConnectionsBlocked=" + numConnectionsBlocked);

		return searchNodes;
	}

	public static ArrayList<MapSearchNode> filterNonNullNodes(ArrayList<MapSearchNode> searchNodes) {
		ArrayList<MapSearchNode> nonNullSearchNodes = new ArrayList<MapSearchNode>();

		for (MapSearchNode searchNode : searchNodes) {
			if (searchNode != null) {
				nonNullSearchNodes.add(searchNode);
			}
		}

		return nonNullSearchNodes;
	}
}
