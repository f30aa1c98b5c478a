/*
 * Accepts an actor whose energy is not negative and whose type is one of the four listed classes,
 * except vehicles that are idle or being entered. One shared instance is created lazily.
 */
package com.galverio.devastro;

public class TargetFilterEnemy implements TargetFilter {

	private static TargetFilterEnemy instance = null;
	private static Class[] enemyClasses = new Class[] {
		Controllable.class,
		Recruit.class,
		Sheep.class,
		Vehicle.class,
	};
	
	public static TargetFilterEnemy getInstance() {
		if (instance == null)
			instance = new TargetFilterEnemy();
		return instance;
	}
	
	@Override
	public boolean acceptTarget(Actor target) {
		// Only energy below zero rejects a target; exactly zero still passes.
		if (target.getEnergy().get() < 0)
			return false;

		if (!ActorClass.isInstance(target, enemyClasses))
			return false;

		if (target instanceof Vehicle) {
			Vehicle vehicle = (Vehicle)target;
			VehicleState state = vehicle.getState();
			// Every other vehicle state falls through to acceptance.
			switch (state) {
			case IDLE:
			case ENTERING:
				return false;
			default:
			}
		}
		
		return true;
	}

}
