/*
 * Contract for objects a priority pool allocates, ticks and deactivates.
 */
package com.galverio.engine.common;

public interface PriorityPooled {
	boolean active();
	void deactivate();
	void allocate(Object owner);
	Object getOwner();
	void tick();
}
