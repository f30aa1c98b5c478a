/*
 * Negates the linked trigger; with no linked trigger the proxy yields false, so this yields true.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerLogicalNot extends TriggerProxy {
    
    public TriggerLogicalNot(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext, properties);		
	}
	
	@Override
	public boolean eval() {	    	    
	    return !super.eval();
	}
	
}
