/*
 * Finds the accepted actor nearest a point within a radius, using a TargetFilter to decide which
 * actors count.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;

import java.util.HashSet;

public class Targetting {
    /**
     * One set is reused across calls and cleared at the start of each, so several bodies with the
     * same owner count only once.
     */
    private static HashSet<Actor> actorsInRadius = new HashSet<>();

    public static Actor findNearestTarget(GameContext gameContext, Point position, float maxDistance, TargetFilter targetFilter) {
        actorsInRadius.clear();
        for (Body body : gameContext.game.getMap().getInRadius(position, maxDistance)) {
            actorsInRadius.add(body.getOwner());
        }
        float nearestTargetDistanceSquared = 0;
        Actor nearestTarget = null;
        for (Actor actor : actorsInRadius) {
            float distanceSquared = Geometry.distanceSquared(position, actor.getBody().getPosition());
            // Squared distances avoid square roots, and the filter is asked only about actors
            // closer than the current best; the result is null if none is accepted.
            if (nearestTargetDistanceSquared > distanceSquared || nearestTarget == null) {
                if (targetFilter.acceptTarget(actor)) {
                    nearestTarget = actor;
                    nearestTargetDistanceSquared = distanceSquared;
                }
            }
        }
        return nearestTarget;
    }
}
