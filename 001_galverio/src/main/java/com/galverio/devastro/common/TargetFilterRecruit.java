/*
 * Target filter that accepts actors of the listed classes with non-negative energy, provided the
 * map does not block the line from the given body to them.
 */
package com.galverio.devastro.common;

public class TargetFilterRecruit implements TargetFilter {
    private static Class<?>[] enemyClasses = new Class<?>[]{
            FurBall.class,
            Alien.class,
            Brain.class,
            Robot.class
    };
    private MapBlockingCheck mapBlockingCheck;
    private Body body;

    public TargetFilterRecruit(Body body, MapBlockingCheck mapBlockingCheck) {
        this.body = body;
        this.mapBlockingCheck = mapBlockingCheck;
    }

    @Override
    public boolean acceptTarget(Actor actor) {
        if (actor.getEnergy().get() < 0) {
            return false;
        }
        if (!ActorClass.isInstance(actor, enemyClasses)) {
            return false;
        }
        // As in TargetFilterEnemy, zero energy passes the first check; only negative energy is
        // rejected.
        return !mapBlockingCheck.isLineBlocked(body.getPosition(), actor.getBody().getPosition());
    }
}
