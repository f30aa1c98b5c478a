/*
 * Negates whatever the inherited TriggerProxy eval returns and keeps the rest of its behaviour.
 */
package com.galverio.devastro.common;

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
