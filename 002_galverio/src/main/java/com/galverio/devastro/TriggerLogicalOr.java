/*
 * True if any child evaluates true through the shared evaluator cache; an empty child list, or all
 * children false, gives false.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerLogicalOr extends TriggerLogical {
	
    public TriggerLogicalOr(GameContext gameContext, HashMap<String, PropertyValue> properties) {	    
	    super(gameContext, properties);		
	}
	
	@Override
	public boolean eval() {	    

        //evaluate children. stop at first child that is true.
        for (Trigger child : children) {            
            if (gameContext.game.getTriggerEvaluator().eval(child))
                return true;
        }
        return false;
	}
}
