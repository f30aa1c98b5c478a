/*
 * Moves a body straight toward its goal and stops at the first step that would be blocked. setGoal
 * passes the goal to the body's motion model and sets APPROACHING. Each move previews the next
 * step with test, asks the map check whether that position blocks the body, and only then
 * advances. A blocked preview ends the attempt as UNREACHABLE. The constructor and stop both reset
 * the agent to REACHED.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

public class PathFindingAgentDirect implements PathFindingAgent {
    private Body body;
    private MapBlockingCheck mapBlockingCheck;
    private PathFindingAgentState state = PathFindingAgentState.REACHED;

    public PathFindingAgentDirect(Body body, MapBlockingCheck mapBlockingCheck){
        this.body = body;
        this.mapBlockingCheck = mapBlockingCheck;
        stop();
    }

    @Override
    public Point getGoal() {
        return body.getMotionModel().getGoal();
    }

    @Override
    public PathFindingAgentState getState() {
        return state;
    }

    @Override
    public void setGoal(Point goal){
        body.getMotionModel().setGoal(goal);
        state = PathFindingAgentState.APPROACHING;
    }

    @Override
    public void stop(){
        body.getMotionModel().stop();
        state = PathFindingAgentState.REACHED;
    }

    @Override
    public void move(float timeDelta){
        // Only APPROACHING does any work; REACHED and UNREACHABLE leave the body where it is.
        switch ( state ){
            case APPROACHING:
                Point newPosition = body.getMotionModel().test( timeDelta );
                if ( !mapBlockingCheck.isBodyBlocked( newPosition, body ) ){
                    float moveResult = body.getMotionModel().move( timeDelta );
                    // A non-negative move result counts as arrival, so the previewed position is
                    // applied only while the goal is still ahead.
                    if ( moveResult >= 0 ){
                        state = PathFindingAgentState.REACHED;
                    } else {
                        body.setPosition( newPosition );
                    }
                } else {
                    state = PathFindingAgentState.UNREACHABLE;
                    body.getMotionModel().stop();
                }
                break;
        }
    }
}
