package com.galverio.devastro.common;

/**
 * Interface for the enemy used in EnemyGenerator.
 */
public interface Enemy extends Actor {
	/**
	 * Called by the generator right after spawning, before updatePosition.
	 */
	void setPathMark(LinkedMark mark);
	void updatePosition();
}
