package com.galverio.devastro;

// Holds a movement goal and tells whether a position has reached it
public interface GoalSwitch {
	/**
	 * Holds a movement goal and tells whether a position counts as having reached it.
	 */
	public void setGoal(Point goal);
	public void setGoalDirect(Point goal);
	public Point getGoal();
	public boolean reached(Point position);
	public boolean reached(Point anyGoal, Point position);
}
