/*
 * Goal that changes at once: both setters copy coordinates into one owned point, which getGoal
 * returns directly. The reach distance is always 3.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class GoalSwitchImmediate implements GoalSwitch {

    private static float MIN_REACH_DISTANCE = 3f;
    private Point goal = new Point(0f, 0f);

    @Override
    public Point getGoal() {
        return goal;
    }

    @Override
    public void setGoal(Point goal) {
        this.goal.x = goal.x;
        this.goal.y = goal.y;
    }

    @Override
    public void setGoalDirect(Point goal) {
        this.goal.x = goal.x;
        this.goal.y = goal.y;
    }

    @Override
    public float getReachDistance() {
        return MIN_REACH_DISTANCE;
    }
    
}
