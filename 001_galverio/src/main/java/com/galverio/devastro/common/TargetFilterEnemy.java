/*
 * Shared filter that accepts actors of the listed classes with non-negative energy, except
 * vehicles that are idle or being entered.
 */
package com.galverio.devastro.common;

public class TargetFilterEnemy implements TargetFilter {

    private static TargetFilterEnemy instance = null;
    private static Class<?>[] enemyClasses = new Class<?>[]{
            Controllable.class,
            Recruit.class,
            Sheep.class,
            Vehicle.class
    };

    public static TargetFilterEnemy getInstance() {
        if (instance == null) {
            instance = new TargetFilterEnemy();
        }
        return instance;
    }

    @Override
    public boolean acceptTarget(Actor actor) {
        // Energy of exactly zero still passes; only negative energy is rejected.
        if (actor.getEnergy().get() < 0) {
            return false;
        }
        if (!ActorClass.isInstance(actor, enemyClasses)) {
            return false;
        }
        if (actor instanceof Vehicle) {
            Vehicle vehicle = (Vehicle) actor;
            VehicleState state = vehicle.getState();
            // Only IDLE and ENTERING reject a vehicle; every other state falls through to
            // acceptance.
            switch (state) {
                case IDLE:
                case ENTERING:
                    return false;
            }
        }
        return true;
    }
}
