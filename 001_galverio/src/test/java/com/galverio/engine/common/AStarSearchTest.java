package com.galverio.engine.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class AStarSearchTest {

    /** A cell of a map given as rows of text, '#' a wall; like MapSearchNode, the neighbours come
     *  in a fixed array of 8 padded with null, and the context says what blocks. */
    static class Cell extends AStarNode {
        final int x, y;
        Cell[][] grid;

        Cell(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public float getCost(AStarNode n) {
            return (float)Math.hypot(((Cell)n).x - x, ((Cell)n).y - y);
        }

        @Override
        public float getEstimatedCost(AStarNode goal) {
            return getCost(goal);
        }

        @Override
        public AStarNode[] getNeighbors(Object context) {
            String[] map = (String[])context;
            AStarNode[] result = new AStarNode[8];
            int count = 0;
            for (int dy = -1; dy <= 1; dy++)
                for (int dx = -1; dx <= 1; dx++) {
                    int nx = x + dx, ny = y + dy;
                    if ((dx != 0 || dy != 0) && ny >= 0 && ny < map.length && nx >= 0
                            && nx < map[ny].length() && map[ny].charAt(nx) != '#')
                        result[count++] = grid[ny][nx];
                }
            return result;
        }
    }

    static Cell[][] grid(String[] map) {
        Cell[][] grid = new Cell[map.length][map[0].length()];
        for (int y = 0; y < map.length; y++)
            for (int x = 0; x < map[0].length(); x++) grid[y][x] = new Cell(x, y);
        for (Cell[] row : grid) for (Cell c : row) c.grid = grid;
        return grid;
    }

    @Test
    void findsPathAroundWallFromFirstWaypointToGoal() {
        String[] map = { "..#.", "..#.", "...." };
        Cell[][] g = grid(map);
        // Run twice on the same nodes: a search must not be misled by the costs of an earlier one.
        for (int run = 0; run < 2; run++) {
            List<AStarNode> path = AStarSearch.findPath(g[0][0], g[0][3], map);
            assertEquals(List.of(g[1][1], g[2][2], g[1][3], g[0][3]), path);
        }
    }

    @Test
    void noPathToWalledOffGoal() {
        String[] map = { "..#.", "..#.", "..#." };
        Cell[][] g = grid(map);
        List<AStarNode> path = AStarSearch.findPath(g[0][0], g[1][3], map);
        assertTrue(path == null || path.isEmpty());
    }
}
