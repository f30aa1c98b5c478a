/*
 * Actor contract for enemies: each takes a path mark and receives death calls about other enemies.
 */
package com.galverio.devastro;

public interface Enemy extends Actor {
	public void setPathMark(LinkedMark pathMark);
	public void receiveDeathCall(Enemy victim);
}
