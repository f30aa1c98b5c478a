/*
 * Caches each trigger's eval() result, so repeated lookups, including those from parent triggers,
 * call eval() only once until clear() empties the cache.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerEvaluator {

    private HashMap<Trigger, Boolean> results = new HashMap<Trigger, Boolean>();
    
    public boolean eval(Trigger trigger) {
        
        if (!results.containsKey(trigger)) 
            results.put(trigger, trigger.eval());  
        
        return (results.get(trigger));
    }

    public void clear() {
        results.clear();
    }
}
