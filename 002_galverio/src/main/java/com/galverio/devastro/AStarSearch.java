package com.galverio.devastro;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * A* search over AStarNode graphs. The search state is kept in the nodes themselves (pathParent
 * and the two costs), so one search runs at a time.
 */
public class AStarSearch {

	/**
	 * Finds the cheapest path from start to goal.
	 * @param context passed to getNeighbors
	 * @return the nodes from start to goal, both included, or null when there is no path or either
	 *         end is null
	 */
	public static List<AStarNode> findPath(AStarNode start, AStarNode goal, Object context) {
		if (start == null || goal == null) {
			return null;
		}
		// Ordered by AStarNode's own compareTo.
		PriorityQueue<AStarNode> open = new PriorityQueue<AStarNode>();
		HashSet<AStarNode> openSet = new HashSet<AStarNode>();
		HashSet<AStarNode> closed = new HashSet<AStarNode>();

		// Clears the start's state left from an earlier search; other nodes get fresh state when
		// first opened.
		start.pathParent = null;
		start.costFromStart = 0;
		start.estimatedCostToGoal = start.getEstimatedCost(goal);
		open.add(start);
		openSet.add(start);

		while (!open.isEmpty()) {
			AStarNode node = open.poll();
			openSet.remove(node);
			// Nodes are compared by identity.
			if (node == goal) {
				LinkedList<AStarNode> path = new LinkedList<AStarNode>();
				for (AStarNode n = goal; n != null; n = n.pathParent) {
					path.addFirst(n);
				}
				return path;
			}
			// Closed nodes are never reopened, so the path is cheapest only if getEstimatedCost
			// never overestimates.
			closed.add(node);
			// Neighbor arrays may be padded with null entries.
			for (AStarNode neighbor : node.getNeighbors(context)) {
				if (neighbor == null || closed.contains(neighbor)) {
					continue;
				}
				float costFromStart = node.costFromStart + node.getCost(neighbor);
				boolean isOpen = openSet.contains(neighbor);
				// A node not open and not closed is new to this search, so any cost left from an
				// earlier search is overwritten.
				if (!isOpen || costFromStart < neighbor.costFromStart) {
					if (isOpen) {
						// The queue does not notice changed costs, so the node is put in again.
						open.remove(neighbor);
					}
					neighbor.pathParent = node;
					neighbor.costFromStart = costFromStart;
					neighbor.estimatedCostToGoal = neighbor.getEstimatedCost(goal);
					open.add(neighbor);
					openSet.add(neighbor);
				}
			}
		}
		// The open set ran out without reaching the goal.
		return null;
	}
}
