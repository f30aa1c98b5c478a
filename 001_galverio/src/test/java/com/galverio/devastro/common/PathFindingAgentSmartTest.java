package com.galverio.devastro.common;

import static org.junit.jupiter.api.Assertions.*;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Realtime;
import com.galverio.engine.desktop.RealtimeDesktop;

import org.junit.jupiter.api.Test;

/** A recruit-like body beside a parked vehicle walks round a wall through the map's search nodes. */
class PathFindingAgentSmartTest {
    /**
     * JUnit makes a new instance for each test, so every test builds its own map.
     */
    private Map map = new Map();
    private MapBlockingCheck check = new MapBlockingCheck(map);
    /**
     * Starts at 115, 60, left of the wall.
     */
    private Body body = new Body(null, Material.RECRUIT, new MotionModelLinear(new Point(115, 60), 100));

    /** A map of 10x7 search nodes 30 apart; a wall at x 135..165 runs from the top down to wallBottom. */
    private PathFindingAgentSmart agent(float wallBottom) {
        Realtime.instance = new RealtimeDesktop();
        Body wall = new Body(null, Material.BARRIER);
        // The box starts 10 above the map so no gap is left at the top; with wallBottom 130 the
        // nodes at y 150 and 180 pass below it.
        wall.addBox(135, -10, 30, wallBottom + 10);
        map.addStatic(wall);
        // The vehicle stands on the node left of the agent's start node, the first one it links.
        Body vehicle = new Body(null, Material.VEHICLE);
        vehicle.setPosition(90, 60);
        vehicle.addBox(20, 20);
        map.add(vehicle);
        map.setSize(300, 210);
        map.buildSearchNodes();
        check.addBlockingMaterial(Material.BARRIER);
        check.addBlockingMaterial(Material.VEHICLE);
        return new PathFindingAgentSmart(body, map, check);
    }

    @Test
    void walksRoundWallToNodeNearestGoal() {
        PathFindingAgentSmart agent = agent(130);
        // The second search runs over nodes that keep the costs of the first, as when a recruit re-paths.
        agent.setGoal(new Point(195, 60));
        agent.setGoal(new Point(195, 60));
        assertEquals(PathFindingAgentState.NAVIGATING, agent.getState());
        for (int i = 0; i < 100 && agent.getState() != PathFindingAgentState.REACHED; i++) {
            agent.move(0.1f);
            assertFalse(check.isPointBlocked(body.getPosition()));
        }
        assertEquals(PathFindingAgentState.REACHED, agent.getState());
        // 195 lies halfway between the nodes at 180 and 210; the agent ends on 180.
        assertEquals(0, Geometry.distance(body.getPosition(), new Point(180, 60)), 0.01);
    }

    @Test
    void goalBehindWallAcrossWholeMapIsUnreachable() {
        // A wall down to 210 reaches the map's bottom edge and cuts the map in two.
        PathFindingAgentSmart agent = agent(210);
        agent.setGoal(new Point(195, 60));
        assertEquals(PathFindingAgentState.UNREACHABLE, agent.getState());
    }

    @Test
    void noFreeNodeNearStartIsUnreachable() {
        PathFindingAgentSmart agent = agent(130);
        Body cover = new Body(null, Material.BARRIER);
        cover.addBox(0, 0, 300, 210);
        // Added after the search nodes are built; it covers every node, the start one included.
        map.addStatic(cover);
        agent.setGoal(new Point(195, 60));
        assertEquals(PathFindingAgentState.UNREACHABLE, agent.getState());
    }
}
