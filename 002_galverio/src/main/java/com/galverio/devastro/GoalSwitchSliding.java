/*
 * Separates the target goal from a sliding goal that tick() moves toward it at slidingSpeed per
 * timer unit. reached(position) tests the target, not the sliding point.
 */
package com.galverio.devastro;

// The goal returned by getGoal() slides towards the set goal at a fixed speed on each tick();
// setGoalDirect() moves it there at once
public class GoalSwitchSliding implements GoalSwitch {
	
	private float slidingSpeed;
	private Point goal;
	private Point slidingGoal;
	private TimerInterface timer;
	private float lastUpdate;
	private float minReachDistance;

	public GoalSwitchSliding(TimerInterface timer, float minReachDistance, float slidingSpeed) {
		this.goal = new Point(0,0);
		this.slidingGoal = new Point(0,0);
		this.timer = timer;
		this.minReachDistance = minReachDistance;
		this.slidingSpeed = slidingSpeed;
	}
	
	@Override
	public Point getGoal() {
		return slidingGoal;
	}

	@Override
	public boolean reached(Point position) {
		return reached(goal, position);
	}
	
	public void tick() {
		float now = timer.getTime();
		// The first tick only records the time, so the elapsed time is not measured from zero.
		// Example: slidingSpeed 10 and 0.5 elapsed slide the goal up to 5 units.
		if (lastUpdate != 0)
			Geometry.move(slidingGoal, goal, slidingSpeed, now - lastUpdate);
		lastUpdate = now;
	}
	
	@Override
	public boolean reached(Point anyGoal, Point position) {
		return Geometry.withinRange(anyGoal, position, minReachDistance);
	}
	
	@Override
	public void setGoal(Point goal) {
		this.goal.x = goal.x;
		this.goal.y = goal.y;
	}

	@Override
	public void setGoalDirect(Point goal) {
		// Both points are set, so the sliding goal jumps with no travel.
		this.goal.x = goal.x;
		this.goal.y = goal.y;
		this.slidingGoal.x = goal.x;
		this.slidingGoal.y = goal.y;
	}
	
}
