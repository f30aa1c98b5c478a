/*
 * Contract for an agent that steers toward a goal over time steps and exposes its path-finding
 * state.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public interface PathFindingAgent {
	PathFindingAgentState getState();
	void setGoal(Point goal);
	Point getGoal();
	void stop();
	void move(float timeDelta);
}
