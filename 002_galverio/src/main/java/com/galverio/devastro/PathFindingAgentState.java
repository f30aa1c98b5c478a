/*
 * Progress states of a path-finding agent, set by its setGoal, stop and move.
 */
package com.galverio.devastro;

public enum PathFindingAgentState
{
	REACHED,
	UNREACHABLE,
	NAVIGATING,
	APPROACHING;
}
