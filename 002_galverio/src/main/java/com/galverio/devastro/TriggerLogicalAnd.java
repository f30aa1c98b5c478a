/*
 * True only if every child evaluates true, each read through the shared evaluator cache; an empty
 * child list gives true.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerLogicalAnd extends TriggerLogical {
    
        
    public TriggerLogicalAnd(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext, properties);		
	}
	
	@Override
	public boolean eval() {
	    
        //evaluate children. stop at first child that is false.
        for (Trigger child : children) {            
            if (!gameContext.game.getTriggerEvaluator().eval(child))
                return false;
        }
        return true;
	}
	
}
