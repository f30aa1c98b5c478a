package com.galverio.devastro;

/**
 * Template for selecting among a set of Actor objects.
 */
public interface TargetFilter {

	/**
	 * Returns true when the actor qualifies as a target.
	 */
	public boolean acceptTarget(Actor target);
	
}
