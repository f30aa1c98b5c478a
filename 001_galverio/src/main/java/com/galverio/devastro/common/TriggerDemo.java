/*
 * A proxy trigger that adds nothing to TriggerProxy apart from its own class.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerDemo extends TriggerProxy {
    public TriggerDemo(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext, properties);

    }
}
