/*
 * Moves a body straight toward its goal through the body's motion model. Each step is checked
 * against the map, and the agent gives up when the next position is blocked.
 */
package com.galverio.devastro;

public class PathFindingAgentDirect implements PathFindingAgent
{
	private Body body;
	private MapBlockingCheck mapBlockingCheck;
	
	private PathFindingAgentState state = PathFindingAgentState.REACHED;

	/**
	 * Calling stop here clears the motion model's goal and leaves the state at REACHED.
	 */
	public PathFindingAgentDirect(Body body, MapBlockingCheck mapBlockingCheck)
	{
		this.body = body;
		this.mapBlockingCheck = mapBlockingCheck;
		stop();
	}
	
	@Override
	public Point getGoal()
	{
		return body.getMotionModel().getGoal();
	}

	@Override
	public PathFindingAgentState getState()
	{
		return state;
	}
	
	@Override
	public void setGoal(Point goal)
	{
		body.getMotionModel().setGoal(goal);
		state = PathFindingAgentState.APPROACHING;
	}
	
	@Override
	public void stop()
	{
		body.getMotionModel().stop();
		state = PathFindingAgentState.REACHED;
	}
	

	@Override
	public void move(float timeDelta)
	{
		switch(state) {
		// Move towards the target
		case APPROACHING:
			// The step is tested before it is taken. If the tested position is free, the motion
			// model moves, and the body takes the tested position unless the goal was reached.
			Point newPosition = body.getMotionModel().test(timeDelta);
			if(!mapBlockingCheck.isBodyBlocked(newPosition, body)) {
				boolean goalReached = body.getMotionModel().move(timeDelta);
				if(goalReached) {
					state = PathFindingAgentState.REACHED;
				} else {
					body.setPosition(newPosition);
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
}
