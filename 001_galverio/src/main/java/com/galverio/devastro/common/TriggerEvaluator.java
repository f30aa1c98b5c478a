/*
 * Memoises trigger results. Each trigger's eval runs at most once until clear is called, and later
 * calls return the stored Boolean.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerEvaluator {

    private HashMap<Trigger, Boolean> results;

    public TriggerEvaluator() {
        results = new HashMap<Trigger, Boolean>();
    }

    public boolean eval(Trigger trigger) {
        if (results.containsKey(trigger) == false) {
            results.put(trigger, trigger.eval());
        }

        return results.get(trigger).booleanValue();
    }

    public void clear() {
        results.clear();
    }
}
