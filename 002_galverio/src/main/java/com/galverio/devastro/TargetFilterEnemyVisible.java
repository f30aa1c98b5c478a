package com.galverio.devastro;

/**
 * Accepts enemies which have a clear line of sight to the given body.
 */
public class TargetFilterEnemyVisible extends TargetFilterEnemy {

	private Body body;
	private MapBlockingCheck mapBlockingCheck;
	
	public TargetFilterEnemyVisible(Body body, MapBlockingCheck mapBlockingCheck) {
		this.body = body;
		this.mapBlockingCheck = mapBlockingCheck;
	}
	
	/**
	 * @return True if the Actor is an enemy in line of sight, otherwise false
	 */
	@Override
	public boolean acceptTarget(Actor target) {
		// Check for enemy pieces...
		boolean accept = super.acceptTarget(target);
		
		// Check for line of sight...
		if (accept) {
			// Line of sight is checked only after the cheaper class and energy tests pass.
			accept = !mapBlockingCheck.isLineBlocked(body.getPosition(), target.getBody().getPosition());
		}
		
		return accept;
	}

}
