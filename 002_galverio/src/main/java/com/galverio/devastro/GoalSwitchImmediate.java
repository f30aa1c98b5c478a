/*
 * Keeps a movement goal that changes at once when set. A position counts as reached within a fixed
 * distance of 3, inclusive.
 */
package com.galverio.devastro;

// The goal takes effect immediately; both setters behave the same
public class GoalSwitchImmediate implements GoalSwitch {
	
	private static float MIN_REACH_DISTANCE = 3;
	private Point goal;

	public GoalSwitchImmediate() {
		goal = new Point(0,0);
	}
	
	@Override
	public Point getGoal() {
		return goal;
	}

	@Override
	public boolean reached(Point position) {
		return reached(goal, position);
	}

	@Override
	public boolean reached(Point anyGoal, Point position) {
		return Geometry.withinRange(anyGoal, position, MIN_REACH_DISTANCE);
	}

	@Override
	public void setGoal(Point goal) {
		// Copies the coordinates into its own point, so later changes to the caller's point do not
		// move the goal.
		this.goal.x = goal.x;
		this.goal.y = goal.y;
	}

	@Override
	public void setGoalDirect(Point goal) {
		this.goal.x = goal.x;
		this.goal.y = goal.y;
	}
	
}
