/*
 * Moves a body toward its goal, sliding along obstacles by trying up to three straight
 * trajectories each tick. The agent keeps its own copy of the final goal. Each move hands the
 * motion model a temporary goal chosen by setTemporaryGoal: the diagonal first, then a horizontal
 * leg, then a vertical leg. The tick fails as UNREACHABLE only when all three next steps are
 * blocked. REACHED needs both arrival and the motion model's goal being the real goal.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class PathFindingAgentSliding implements PathFindingAgent {
    /**
     * Holds its own Point whose coordinates are copied in, so later changes to the caller's Point
     * do not move the target.
     */
    private Point goal = new Point();
    private Body body;
    private MapBlockingCheck mapBlockingCheck;
    private PathFindingAgentState state;

    public PathFindingAgentSliding(Body body, MapBlockingCheck mapBlockingCheck){
        this.body = body;
        this.mapBlockingCheck = mapBlockingCheck;
        stop();
    }

    @Override
    public Point getGoal() {
        return goal;
    }

    @Override
    public PathFindingAgentState getState() {
        return state;
    }

    @Override
    public void setGoal(Point goal){
        this.goal.x = goal.x;
        this.goal.y = goal.y;
        state = PathFindingAgentState.APPROACHING;
    }

    @Override
    public void stop(){
        // setGoal sets APPROACHING, so the state is overwritten right after to leave the agent
        // idle at its current position.
        setGoal( body.getPosition() );
        state = PathFindingAgentState.REACHED;
    }



    @Override
    public void move(float timeDelta){
        switch ( state ){
            case APPROACHING:
                if ( setTemporaryGoal( timeDelta ) ){
                    float moveResult = body.getMotionModel().move( timeDelta );
                    // Arriving at a temporary leg is not arrival. For example, from (0,0) toward
                    // (5,5) with the diagonal blocked, the leg goal is (5,0). Reaching it yields a
                    // non-negative result, but the goals differ, so the next tick tries the
                    // diagonal again.
                    if ( moveResult >= 0 && body.getMotionModel().getGoal().equals( goal ) ){
                        state = PathFindingAgentState.REACHED;
                    }
                } else {
                    state = PathFindingAgentState.UNREACHABLE;
                    body.getMotionModel().stop();
                }
                break;
        }
    }

    // Gives body.MotionModel a temporary goal that will avoid obstacles and unwalkable areas.
    // returns true if successful, or false if there is no passage to the goal.
    private boolean setTemporaryGoal( float timeDelta ){
        // try the diagonal trajectory
        body.getMotionModel().setGoalDirect( goal );
        // Each candidate is judged only by its position after this single time step. A trajectory
        // blocked further on is still accepted until a later tick finds it blocked.
        Point newPosition = body.getMotionModel().test( timeDelta );
        if ( mapBlockingCheck.isBodyBlocked (newPosition, body ) ){
            // try the horizontal trajectory
            Point temporaryGoal = new Point( goal.x, body.getPosition().y );
            body.getMotionModel().setGoalDirect( temporaryGoal );
            newPosition = body.getMotionModel().test( timeDelta );
            if ( mapBlockingCheck.isBodyBlocked( newPosition, body ) ){
                // try the vertical trajectory
                temporaryGoal = new Point( body.getPosition().x, goal.y );
                body.getMotionModel().setGoalDirect( temporaryGoal );
                newPosition = body.getMotionModel().test( timeDelta );
                if ( mapBlockingCheck.isBodyBlocked( newPosition, body ) ){
                    // no way to get to the goal
                    return false;
                }
            }
        }
        return true;
    }
}
