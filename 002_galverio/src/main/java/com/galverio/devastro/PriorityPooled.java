package com.galverio.devastro;

/**
 * An object that one owner claims with allocate until it is deactivated.
 */
public interface PriorityPooled {
	
	boolean isActive();
	void deactivate();
	void allocate(Object owner);
	
	Object getOwner();
	
	// You want to call this from the think method of the game actor to which you pass the object in allocate method
	void tick();
	
}
