package com.galverio.devastro;

/**
 * Tries the direct line first, then slides along X only, then along Y only, to get around
 * obstacles.
 */
public class PathFindingAgentSliding implements PathFindingAgent
{
	/**
	 * A private copy, so later changes to the caller's Point do not move the goal.
	 */
	private Point goal = new Point();
	private Body body;
	private MapBlockingCheck mapBlockingCheck;
	
	private PathFindingAgentState state;

	public PathFindingAgentSliding(Body body, MapBlockingCheck mapBlockingCheck)
	{
		this.body = body;
		this.mapBlockingCheck = mapBlockingCheck;
		stop();
	}
	
	@Override
	public Point getGoal()
	{
		return goal;
	}

	@Override
	public PathFindingAgentState getState()
	{
		return state;
	}
	
	@Override
	public void setGoal(Point goal)
	{
		this.goal.x = goal.x;
		this.goal.y = goal.y;
		state = PathFindingAgentState.APPROACHING;
	}
	
	@Override
	public void stop()
	{
		// Setting the goal to the current position and then forcing REACHED leaves the agent at
		// rest.
		setGoal(body.getPosition());
		state = PathFindingAgentState.REACHED;
	}
	

	@Override
	public void move(float timeDelta)
	{
		switch(state) {
		// Move towards the target
		case APPROACHING:
			if(setTemporaryGoal(timeDelta)) {
				boolean goalReached = body.getMotionModel().move(timeDelta);
				if(goalReached) {
					// Arrival counts only when the motion goal is the real goal; reaching a
					// temporary X or Y waypoint keeps APPROACHING.
					if(body.getMotionModel().getGoal().equals(goal)) {
						state = PathFindingAgentState.REACHED;
					}
				}
			} else {
				state = PathFindingAgentState.UNREACHABLE;
				body.getMotionModel().stop();
			}
			break;
		default:
			// Nothing to do
		}
	}
	
	// Based on some rules, sets a temporary goal point as the destination and
	// adaptor for possible obstructions on the route. Returns false if no possible route
	// has been found.
	//
	// TODO: Implement a smarted algorithm
	private boolean setTemporaryGoal(float timeDelta)
	{
		// First try directly towards it
		body.getMotionModel().setGoalDirect(goal);
		// Each candidate is checked by a single step of timeDelta, not along the whole route.
		Point straightTest = body.getMotionModel().test(timeDelta);
		if(mapBlockingCheck.isBodyBlocked(straightTest, body)) {
			// Try along X axis first
			Point horizontalGoal = new Point(goal.x, body.getPosition().y);
			body.getMotionModel().setGoalDirect(horizontalGoal);
			Point horizontalTest = body.getMotionModel().test(timeDelta);
			if(mapBlockingCheck.isBodyBlocked(horizontalTest, body)) {
				// Now try the Y axis
				Point verticalGoal = new Point(body.getPosition().x, goal.y);
				body.getMotionModel().setGoalDirect(verticalGoal);
				Point verticalTest = body.getMotionModel().test(timeDelta);
				if(mapBlockingCheck.isBodyBlocked(verticalTest, body)) {
					return false;
				}
			}
		}
		return true;
	}
}
