/*
 * Finds a free spot at a fixed distance from a start point by trying each Direction except NONE in
 * declaration order. It stops at the first spot where the target's body is not blocked on the map.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;

public class ExitSearch {

    /**
     * If no spot is free, found stays false, and position and direction hold the last direction
     * tried.
     */
    public static ExitSearchResult findExitPosition(Point start, float distance, Teleportable target) {
        ExitSearchResult result = new ExitSearchResult();

        for (Direction direction : Direction.values()) {
            if (!direction.equals(Direction.NONE)) {
                result.direction = direction.toVector();
                // Normalising before scaling puts every candidate exactly distance away from
                // start.
                result.direction.normalize();
                result.direction.multiply(distance);
                result.position = new Point(start.x + result.direction.x, start.y + result.direction.y);

                if (!target.getMapBlockingCheck().isBodyBlocked(result.position, target.getBody())) {
                    result.found = true;
                    Log.debug("Exit direction: " + direction);
                    break;
                }
            }
        }

        if (!result.found) {
            Log.debug("Exit direction: " + "NOT FOUND!");
        }

        return result;
    }
}
