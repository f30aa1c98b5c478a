/*
 * Creates thunder at random. On each think call, if no trigger is linked or the linked trigger
 * evaluates true, it rolls a chance derived from the interval and may create a Thunder whose sound
 * comes after one second plus Random.nextFloat(). Only the property-map constructor reads a
 * linkTrigger id; link resolves that id to a Trigger.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;
import com.galverio.engine.common.Random;

import java.util.HashMap;

public class Thunderstorm implements Actor {

    private GameContext gameContext;

    private float interval;

    private int linkTriggerId;
    private Trigger linkTrigger;

    public Thunderstorm(GameContext context, float interval) {
        gameContext = context;

        gameContext.game.addActor(this);

        this.interval = interval;
    }

    public Thunderstorm(GameContext context, HashMap<String, PropertyValue> properties) {
        gameContext = context;

        gameContext.game.addActor(this);

        // Both keys must be present, because HashMap.get returns null for a missing key and the
        // conversion call would then throw.
        interval = properties.get("interval").toFloat();
        linkTriggerId = properties.get("linkTrigger").toInt();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void render() {
    }

    @Override
    public Body getBody() {
        return null;
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        Object linkTriggerObject = objects.get(linkTriggerId);
        if (null != linkTriggerObject) {
            if (linkTriggerObject instanceof Trigger) {
                linkTrigger = (Trigger) linkTriggerObject;
            } else {
                Log.debug("Pickup " + getClass().toString() + " is linked to an incorrect type (not a trigger).");
            }
        }
    }

    @Override
    public float think() {
        // The trigger is read through the shared evaluator, so the result is the one cached for
        // this pass and not a fresh eval.
        if (null == linkTrigger || gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
            // duration of one frame at 60 fps
            float frameTime = 0.016666668f;
            // The interval in seconds is converted to a frame count. For example, 10 s divided by
            // 1/60 s gives about 600, so each call starts a thunder with a chance of about one in
            // 600.
            int intervalFrames = (int) (interval / frameTime);

            if (Random.nextInt(intervalFrames) == 0) {
                new Thunder(gameContext, 1 + Random.nextFloat());
                Log.debug("Flash!");
            }
        }

        return (0f);
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }

}
