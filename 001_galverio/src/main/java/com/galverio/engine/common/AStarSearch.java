package com.galverio.engine.common;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * A* search over AStarNode graphs.
 */
public final class AStarSearch {

	private AStarSearch() {
	}

	/**
	 * Finds the cheapest path from start to goal. The path runs from the first node after start
	 * to goal (empty when start is goal); null when goal cannot be reached. The context is passed
	 * to getNeighbors(). A null start or goal (no search node near it) gives null.
	 */
	public static List<AStarNode> findPath(AStarNode start, AStarNode goal, Object context) {
		if (start == null || goal == null) {
			return null;
		}
		PriorityQueue<AStarNode> open = new PriorityQueue<AStarNode>();
		HashSet<AStarNode> openSet = new HashSet<AStarNode>();
		HashSet<AStarNode> closed = new HashSet<AStarNode>();

		start.costFromStart = 0;
		start.estimatedCostToGoal = start.getEstimatedCost(goal);
		start.pathParent = null;
		open.add(start);
		openSet.add(start);

		while (!open.isEmpty()) {
			AStarNode node = open.remove();
			openSet.remove(node);
			if (node == goal) {
				return constructPath(goal);
			}
			for (AStarNode neighbor : node.getNeighbors(context)) {
				if (neighbor == null) {
					continue;
				}
				boolean isOpen = openSet.contains(neighbor);
				boolean isClosed = closed.contains(neighbor);
				float costFromStart = node.costFromStart + node.getCost(neighbor);
				// Nodes keep their costs from earlier searches, so those count only once the node
				// has been reached in this one.
				if ((!isOpen && !isClosed) || costFromStart < neighbor.costFromStart) {
					if (isOpen) {
						// Re-added below, so that the queue sees the new cost.
						open.remove(neighbor);
					}
					neighbor.pathParent = node;
					neighbor.costFromStart = costFromStart;
					neighbor.estimatedCostToGoal = neighbor.getEstimatedCost(goal);
					closed.remove(neighbor);
					open.add(neighbor);
					openSet.add(neighbor);
				}
			}
			closed.add(node);
		}
		return null;
	}

	private static List<AStarNode> constructPath(AStarNode node) {
		LinkedList<AStarNode> path = new LinkedList<AStarNode>();
		while (node.pathParent != null) {
			path.addFirst(node);
			node = node.pathParent;
		}
		return path;
	}
}
