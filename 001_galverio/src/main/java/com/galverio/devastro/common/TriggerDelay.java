/*
 * A delay trigger whose waiting time, in seconds, comes from the required delay property.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerDelay extends TriggerDelayBase {
    public TriggerDelay(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext, properties);

        float delay = properties.get("delay").toFloat();
        setDelay(delay);
    }
}
