/*
 * Delay trigger whose delay is drawn once, at construction: min 1, max 3 and a draw of 0.5 give a
 * delay of 2.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TriggerDelayRandom extends TriggerDelayBase {
    public TriggerDelayRandom(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext, properties);

        float min = properties.get("min").toFloat();
        float max = properties.get("max").toFloat();
        setDelay(min + Random.nextFloat() * (max - min));
    }

}
