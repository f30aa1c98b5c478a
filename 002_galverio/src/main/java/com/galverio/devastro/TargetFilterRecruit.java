/*
 * Accepts an actor whose energy is not negative, whose type is one of the three listed classes,
 * and whose body is in an unblocked line from this filter's body.
 */
package com.galverio.devastro;

public class TargetFilterRecruit implements TargetFilter {

	private static Class[] enemyClasses = new Class[] {
		FurBall.class,
		Alien.class,
		Robot.class,
	};

	private MapBlockingCheck mapBlockingCheck;
	private Body body;
	
	public TargetFilterRecruit(Body body, MapBlockingCheck mapBlockingCheck) {
		this.body = body;
		this.mapBlockingCheck = mapBlockingCheck;
	}
	
	@Override
	public boolean acceptTarget(Actor target) {
		if (target.getEnergy().get() < 0)
			return false;

		if (!ActorClass.isInstance(target, enemyClasses))
			return false;
		
		// The line check runs only after the energy and class tests have passed.
		return !mapBlockingCheck.isLineBlocked(body.getPosition(), target.getBody().getPosition());
	}

}
