package com.galverio.engine.common;

/**
 * A base class for AStarSearch nodes.
 */
public abstract class AStarNode implements Comparable<AStarNode> {
	
	/** The parent node in path, used by AStarSearch for backtracking the path from a discovered node to start node */
	AStarNode pathParent;
	
	public AStarNode() {		
	}			
	
	/** Cost from route start to current node */
	float costFromStart;
	/** Estimated cost from current node to goal node */
	float estimatedCostToGoal;
	
	public float getCost() {
		return costFromStart + estimatedCostToGoal;		
	}
	
	/**
	 * Orders nodes by total cost, lowest first; NaN costs compare as equal to anything.
	 */
	@Override
	public int compareTo(AStarNode other) {
		float diffValue = this.getCost() - other.getCost();
		return (diffValue > 0) ? 1 : ((diffValue < 0) ? -1 : 0);
	}
	
	public abstract float getCost(AStarNode neighbor);
	public abstract float getEstimatedCost(AStarNode goal);

	/**
	 * Gets the neighbor nodes; the array may hold null entries, which are skipped.
	 * @param context the context to pass to neighbors
	 * @return array of the neighbor nodes
	 */
	public abstract AStarNode[] getNeighbors(Object context);
}
