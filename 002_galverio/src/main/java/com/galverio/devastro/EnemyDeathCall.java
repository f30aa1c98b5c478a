/*
 * Sends a death call to every enemy whose body the map's radius query returns within 1000 units of
 * the attacked enemy's position, including the attacked enemy itself if its own body is returned.
 */
package com.galverio.devastro;

public class EnemyDeathCall {
	private static float RADIUS=1000.0f;

	public static void sendDeathCall(final GameContext gameContext,final Enemy attackedEnemy) {
		for(Body body:gameContext.game.getMap().getInRadius(attackedEnemy.getBody().getPosition(),RADIUS)) {
			if(body.getOwner() instanceof Enemy) {
				Enemy receiver=(Enemy)body.getOwner();
				receiver.receiveDeathCall(attackedEnemy);
			}
		}
	}
}
