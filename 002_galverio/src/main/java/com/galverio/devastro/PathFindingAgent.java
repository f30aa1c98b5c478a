/*
 * Contract for agents that steer a body toward a goal frame by frame.
 */
package com.galverio.devastro;

public interface PathFindingAgent
{
	PathFindingAgentState getState();
	
	void setGoal(Point goal);
	Point getGoal();
	void stop();
	
	void move(float timeDelta);
}
