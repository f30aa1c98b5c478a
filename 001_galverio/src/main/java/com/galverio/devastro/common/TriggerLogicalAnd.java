/*
 * True only when every child evaluates true through the shared evaluator. It stops at the first
 * false, and with no children it is true.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerLogicalAnd extends TriggerLogical {
    public TriggerLogicalAnd(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext, properties);
    }

    @Override
    public boolean eval() {
        for (Trigger child : children) {
            if (gameContext.game.getTriggerEvaluator().eval(child) == false) {
                return false;
            }
        }

        return true;
    }
}
