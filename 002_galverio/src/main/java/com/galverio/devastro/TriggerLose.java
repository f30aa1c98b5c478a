package com.galverio.devastro;

import java.util.HashMap;

/*
 * Simple proxy to a linked trigger that marks a lose condition. 
 */

public class TriggerLose extends TriggerProxy {
	   
	
	/**
	 * Adds no behaviour; only the type marks the result as a lose condition.
	 */
	public TriggerLose(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext, properties);	    
	}

}
