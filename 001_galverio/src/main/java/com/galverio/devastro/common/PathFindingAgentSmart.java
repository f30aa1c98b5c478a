/*
 * Drives a body to a destination, using A* over the map's search nodes when the straight line is
 * blocked. setGoal either aims the motion model directly (APPROACHING) or builds a waypoint list
 * (NAVIGATING). Each move advances the motion model; on arrival it takes the next waypoint from
 * the front of path and spends the time remainder on it. An empty path means the destination is
 * reached. UNREACHABLE makes each later move clear the path and stop the body.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.AStarNode;
import com.galverio.engine.common.AStarSearch;
import com.galverio.engine.common.Point;

import java.util.ArrayList;
import java.util.List;

public class PathFindingAgentSmart implements PathFindingAgent {
    /**
     * Waypoint positions in A* order; move consumes them from index 0 and getPath exposes the same
     * live list.
     */
    private ArrayList<Point> path = new ArrayList<Point>();
    private Body body;
    private Map map;
    private MapBlockingCheck mapBlockingCheck;
    private PathFindingAgentState state = PathFindingAgentState.REACHED;

    public PathFindingAgentSmart( Body body, Map map, MapBlockingCheck mapBlockingCheck ){
        this.body = body;
        this.map = map;
        this.mapBlockingCheck = mapBlockingCheck;
        // Aims the motion model at the current position so the first move has nothing to travel;
        // the state starts as REACHED.
        body.getMotionModel().setGoal( body.getPosition() );
    }

    public ArrayList<Point> getPath(){
        return path;
    }

    @Override
    public PathFindingAgentState getState() {
        return state;
    }

    @Override
    public void setGoal(Point destination){
        // clear the old path
        path.clear();
        // With a clear line no search runs and path stays empty, so the first arrival ends in
        // REACHED.
        if ( ! mapBlockingCheck.isLineBlocked( body.getPosition(), destination) ){
            body.getMotionModel().setGoal( destination );
            state = PathFindingAgentState.APPROACHING;
        } else {
            navigateTo( destination );
        }
    }

    @Override
    public Point getGoal() {
        return body.getMotionModel().getGoal();
    }

    /**
     * Both ends are snapped to the nearest search nodes, so the route ends at the node closest to
     * the destination, not at the destination itself. A null or empty result sets UNREACHABLE and
     * leaves the motion model's goal unchanged.
     */
    private void navigateTo( Point destination ) {
        // find a path from current position to the destination
        MapSearchNode sourceNode = MapSearch.findClosest(
                map.getSearchNodes(),
                body.getPosition(),
                mapBlockingCheck
        );
        MapSearchNode targetNode = MapSearch.findClosest(
                map.getSearchNodes(),
                destination,
                mapBlockingCheck
        );
        List<AStarNode> pathNodes = AStarSearch.findPath(
                sourceNode,
                targetNode,
                mapBlockingCheck
        );
        if ( pathNodes != null && !pathNodes.isEmpty() ) {
            for ( AStarNode node : pathNodes ) {
                Point nodePosition = ( (MapSearchNode)node ).getPosition();
                path.add( nodePosition );
            }
            // set the motion toward the next point on the path
            body.getMotionModel().setGoal( path.get(0) );
            state = PathFindingAgentState.NAVIGATING;
        } else {
            state = PathFindingAgentState.UNREACHABLE;
        }
    }

    @Override
    public void stop(){
        path.clear();
        body.getMotionModel().setGoal( body.getPosition() );
        state = PathFindingAgentState.REACHED;
    }

    @Override
    public void move(float timeDelta){
        switch ( state ){
            case APPROACHING: // intentional fall-through
            case NAVIGATING:
                float moveResult = body.getMotionModel().move( timeDelta );
                if ( moveResult >= 0 ){
                    // reached the current goal
                    if ( path.isEmpty() ){
                        // overall goal reached
                        state = PathFindingAgentState.REACHED;
                    } else {
                        // the next path node becomes the new goal
                        Point nextGoal = path.remove(0);
                        body.getMotionModel().setGoal( nextGoal );
                        // move with the remaining time delta
                        body.getMotionModel().move( timeDelta - moveResult );
                        // APPROACHING and NAVIGATING share one branch, so this switch only labels
                        // the leg as line-of-sight. Any remaining path is still consumed.
                        if ( ! mapBlockingCheck.isLineBlocked( body.getPosition(), nextGoal ) ){
                            state = PathFindingAgentState.APPROACHING;
                        }
                    }
                }
                break;
            case UNREACHABLE:
                // Runs on every tick while UNREACHABLE, so the body stays halted until setGoal or
                // stop changes the state.
                path.clear();
                body.getMotionModel().stop();
                break;
        }
    }
}
