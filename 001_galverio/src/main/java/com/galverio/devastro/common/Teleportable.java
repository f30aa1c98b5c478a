package com.galverio.devastro.common;

/**
 * Actor that a Teleport can move to another position.
 */
public interface Teleportable extends Actor {
	
	/**
	 * Get map blocking to check for teleport.
	 * 
	 * @return Map blocking to check, if this object can be teleported to some position or not.
	 */
	public MapBlockingCheck getMapBlockingCheck();
}
