/*
 * Goal that trails its target: setGoal changes only the target, while getGoal returns a second
 * point that tick advances toward it with Geometry.move. Each move uses the sliding speed and the
 * timer time elapsed since the previous tick. setGoalDirect sets both points, so the goal jumps at
 * once.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Timer;

public class GoalSwitchSliding implements GoalSwitch {

    private float slidingSpeed;
    private Point goal = new Point(0f, 0f);
    private Point slidingGoal = new Point(0f, 0f);
    private Timer timer;
    private float lastUpdate;
    private float reachDistance;
    
    public GoalSwitchSliding(Timer timer, float reachDistance, float slidingSpeed) {
        this.timer = timer;
        this.reachDistance = reachDistance;
        this.slidingSpeed = slidingSpeed;
    }
    
    @Override
    public Point getGoal() {
        return slidingGoal;
    }
    
    public void tick() {
        float now = timer.now();
        
        // A lastUpdate of zero marks no earlier tick, so the first call only records the time.
        // Until setGoalDirect is called, the sliding point starts from (0,0).
        if (lastUpdate != 0f) {
            Geometry.move(slidingGoal, goal, slidingSpeed, now - lastUpdate);
        }
        
        lastUpdate = now;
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
        this.slidingGoal.x = goal.x;
        this.slidingGoal.y = goal.y;
    }

    @Override
    public float getReachDistance() {
        return reachDistance;
    }
    
}
