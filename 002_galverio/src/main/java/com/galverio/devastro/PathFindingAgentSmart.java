package com.galverio.devastro;

import java.util.ArrayList;
import java.util.List;

/**
 * Goes straight to the goal when the line is clear, and otherwise follows an A* path over the map
 * search nodes.
 */
public class PathFindingAgentSmart implements PathFindingAgent
{
	/**
	 * Waypoints still to visit; the motion model's goal is the current one, and the rest stay
	 * queued here.
	 */
	private ArrayList<Point> path = new ArrayList<>();
	private Body body;
	private Map map;
	private MapBlockingCheck mapBlockingCheck;
	
	private PathFindingAgentState state = PathFindingAgentState.REACHED;

	public PathFindingAgentSmart(Body body, Map map, MapBlockingCheck mapBlockingCheck)
	{
		this.body = body;
		this.map = map;
		this.mapBlockingCheck = mapBlockingCheck;
		// The state starts as REACHED and the path as empty, so the agent stays still until a goal
		// is set.
		body.getMotionModel().setGoal(body.getPosition());
	}

	public ArrayList<Point> getPath() {
		return path;
	}

	@Override
	public PathFindingAgentState getState()
	{
		return state;
	}
	
	// Sets goal useing the A* algorithm. The set goal would be valid only
	// if route directly to it does not exist (otherwise we just set it as
	// the direct goal for up-close approach).
	@Override
	public void setGoal(Point goal)
	{
		// Clears any earlier route so leftover waypoints are never followed toward the new goal.
		path.clear();
		
		if(isDirectlyVisible(goal)) {
			body.getMotionModel().setGoal(goal);
			state = PathFindingAgentState.APPROACHING;
		} else {
			navigateTo(goal);
		}
	}
	
	@Override
	public Point getGoal()
	{
		return body.getMotionModel().getGoal();
	}
	
	// Navigates to a presumably indirectly visible point, by using A*
	private void navigateTo(Point destination)
	{
		// Both ends are snapped to the nearest search node before A* runs.
		MapSearchNode sourceNode = MapSearch.findClosest(map.getSearchNodes(), body.getPosition(), mapBlockingCheck);
		MapSearchNode targetNode = MapSearch.findClosest(map.getSearchNodes(), destination, mapBlockingCheck);
		List<AStarNode> pathNodes = AStarSearch.findPath(sourceNode, targetNode, mapBlockingCheck);
		// With no path the state becomes UNREACHABLE, and the next move then stops the body.
		if(pathNodes==null || pathNodes.isEmpty()) {
			state = PathFindingAgentState.UNREACHABLE;
			return;
		}
		for(AStarNode node : pathNodes) {
			Point nodePosition = ((MapSearchNode)node).getPosition();
			path.add(nodePosition);
		}
		// The first node stays in the path, so it becomes the motion goal again when the body
		// reaches it.
		body.getMotionModel().setGoal(path.get(0));
		state = PathFindingAgentState.NAVIGATING;
	}
	
	@Override
	public void stop()
	{
		path.clear();
		body.getMotionModel().setGoal(body.getPosition());
		state = PathFindingAgentState.REACHED;
	}
	
	@Override
	public void move(float timeDelta)
	{
		switch(state) {
		case APPROACHING:
		case NAVIGATING:
			boolean goalReached = body.getMotionModel().move(timeDelta);
			if(goalReached) {
				if(path.isEmpty()) {
					// No further path means we've reached the destination
					state = PathFindingAgentState.REACHED;
				} else {
					// Stick to the path
					Point nextGoal = path.remove(0);
					body.getMotionModel().setGoal(nextGoal);
					// Once the last waypoint is in clear view the state becomes APPROACHING, but
					// the remaining waypoints are still followed in order.
					if(!path.isEmpty() && isDirectlyVisible(path.get(path.size()-1))) {
						// Original path point directly visible, initiate final approach.
						state = PathFindingAgentState.APPROACHING;
					}
				}
			}
			break;
		// The path is cleared and the body stopped again on every call while the state stays
		// UNREACHABLE.
		case UNREACHABLE:
			path.clear();
			body.getMotionModel().stop();
			break;
		case REACHED:
			// Nothing to do
			break;
		}
	}
	
	// Check if point is directly seeable from bodyPosition
	private boolean isDirectlyVisible(Point goal)
	{
		// Only bodies whose material blocks break the line of sight; anything else lying on the
		// line is ignored.
		ArrayList<Body> foundBodies = map.getOnLine(body.getPosition(), goal);
		if(foundBodies.isEmpty()) {
			return true;
		}
		
		for(Body foundBody : foundBodies) {
			if(mapBlockingCheck.isMaterialBlocking(foundBody.getMaterial())) {
				return false;
			}
		}
		return true;
	}
}
