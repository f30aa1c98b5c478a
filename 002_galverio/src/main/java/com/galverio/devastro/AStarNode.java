package com.galverio.devastro;

/**
 * A base class for AStarRoute nodes.
 */
public abstract class AStarNode implements Comparable<AStarNode> {
	
	/** The parent node in path, used by AStarRoute for backtracking the path from a discovered node to start node */
	AStarNode pathParent;
	
	public AStarNode() {		
	}			
	
	/**
	 * Copies path parent and both costs, so the copy sits at the same point of the search as the
	 * source.
	 */
	public AStarNode(AStarNode node) {
		pathParent = node.pathParent;
		costFromStart = node.costFromStart;
		estimatedCostToGoal = node.estimatedCostToGoal;		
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
		float otherValue = other.getCost();
		float thisValue = this.getCost();
		float diffValue = thisValue - otherValue;
		// Compares the difference's sign, not a cast to int, so fractional gaps like 0.3 still
		// order correctly.
		return (diffValue > 0) ? 1 : ((diffValue < 0) ? -1 : 0);
	}
	
	public abstract float getCost(AStarNode neighbor);
	public abstract float getEstimatedCost(AStarNode goal);

	/**
	 * Gets the neighbor nodes.
	 * @param context the context to pass to neighbors
	 * @return array of the neighbor nodes
	 */
	public abstract AStarNode[] getNeighbors(Object context);
}
