/*
 * Returns the nearest actor within maxDistance of a position that the given filter accepts, or
 * null if none is accepted.
 */
package com.galverio.devastro;

import java.util.HashSet;

public class Targetting {

	/**
	 * Reused and cleared on each call; as a set, it collapses several bodies with the same owner
	 * into one actor.
	 */
	private static HashSet<Actor> actorsInRadius = new HashSet<Actor>();
	
	public static Actor findNearestTarget(GameContext gameContext, Point position, float maxDistance, TargetFilter targetFilter) {
		Actor nearestTarget = null;
		float nearestTargetDistanceSquared = 0.0f;
		
		actorsInRadius.clear();
		for (Body body : gameContext.game.getMap().getInRadius(position, maxDistance))
			actorsInRadius.add(body.getOwner());
		
		for (Actor target : actorsInRadius) {
			float distanceSquared = Geometry.distanceSquared(position, target.getBody().getPosition());
			// The filter is consulted only for a target closer than the current best, or when no
			// target has been accepted yet. Squared distances keep the order without square roots.
			// The strict comparison keeps the first of equally distant targets in set iteration
			// order.
			if (nearestTargetDistanceSquared > distanceSquared  ||  nearestTarget == null) {
				if (targetFilter.acceptTarget(target)) {
					nearestTarget = target;
					nearestTargetDistanceSquared = distanceSquared;
				}
			}
		}
		
		return nearestTarget;
	}
	
}
