/*
 * eval() just returns the stored value; think() polls the linked trigger and flips the value on
 * its first true result.
 */
package com.galverio.devastro;

import java.util.HashMap;

/*
 * Holds a value that is inverted once, the first time the linked trigger evaluates to true. 
 */

public class TriggerSwitch extends TriggerProxy {
        
    private boolean value;
    
    /**
     * Once set, think() stops polling by returning THINK_NEVER.
     */
    private boolean switched;
    
    
    public TriggerSwitch(GameContext gameContext, HashMap<String, PropertyValue> properties) {      
        super(gameContext, properties);
        
        this.value = properties.get("value").toBoolean();
    }
    
    @Override
    public boolean eval() {
        return value;
    }

    @Override
    public float think() {
        // With no linked trigger it keeps returning 0 and never switches; e.g. a value of false
        // becomes true for good.
        if (!switched && linkTrigger != null && gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
            value = !value;
            switched = true;
            return Game.THINK_NEVER;            
        }
        else
            return 0f;            
    }
}
