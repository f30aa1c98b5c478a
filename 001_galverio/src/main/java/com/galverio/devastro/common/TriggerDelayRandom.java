/*
 * A delay trigger whose delay is drawn at random from the min and max properties.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Random;

import java.util.HashMap;

public class TriggerDelayRandom extends TriggerDelayBase {
    public TriggerDelayRandom(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext, properties);

        float min = properties.get("min").toFloat();
        float max = properties.get("max").toFloat();

        // The delay is drawn only once. With min 2, max 5 and a draw of 0.5, it is 2 + 0.5 * 3 =
        // 3.5 seconds.
        setDelay(min + Random.nextFloat() * (max - min));
    }
}
