/*
 * Extends the enemy filter with two checks made from the given body. Recruits in deep water are
 * skipped, and so is any actor whose straight line from the body is blocked by the map.
 */
package com.galverio.devastro.common;

public class TargetFilterEnemyVisible extends TargetFilterEnemy {
    private Body body;
    private MapBlockingCheck mapBlockingCheck;

    public TargetFilterEnemyVisible(Body body, MapBlockingCheck mapBlockingCheck) {
        this.body = body;
        this.mapBlockingCheck = mapBlockingCheck;
    }

    @Override
    public boolean acceptTarget(Actor actor) {
        // The inherited checks run first, so the map line test runs only for actors that pass
        // them.
        if (super.acceptTarget(actor)) {
            if (actor instanceof Recruit && ((Recruit) actor).getWaterState().inWaterDeep) {
                return false;
            }
            if (mapBlockingCheck.isLineBlocked(body.getPosition(), actor.getBody().getPosition())) {
                return false;
            }
            return true;
        }
        return false;
    }
}
