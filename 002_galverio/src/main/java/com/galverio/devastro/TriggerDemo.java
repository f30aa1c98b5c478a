/*
 * Adds nothing to TriggerProxy, so it evaluates, describes and links like its linked trigger.
 */
package com.galverio.devastro;

import java.util.HashMap;

/*
 * Demo mode. 
 */

public class TriggerDemo extends TriggerProxy {
	   
	
	public TriggerDemo(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext, properties);	    
	}
}
