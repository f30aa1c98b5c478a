/*
 * Holds a movement goal point and the distance that counts as reaching it.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public interface GoalSwitch {
    void setGoal(Point goal);
    void setGoalDirect(Point goal);
    Point getGoal();
    float getReachDistance();
}
