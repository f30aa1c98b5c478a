/*
 * Reads a linked actor id, an objective flag and a text from properties, then resolves the actor
 * in link. eval depends only on that actor's energy, and think asks never to run.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

//Evaluates to true while the linked actor has energy left
public class TriggerEnergy extends TriggerBase {

    private int linkActorId;
    private Actor linkActor;
    private boolean isObjective;
    private MultilanguageString objectiveText;

    public TriggerEnergy(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext);

        objectiveText = new MultilanguageString();

        // All three keys are required, because HashMap.get returns null for a missing key and the
        // conversion would then throw.
        linkActorId = properties.get("linkActor").toInt();
        isObjective = properties.get("isObjective").toBoolean();
        objectiveText.set(properties.get("objectiveText").toString(), true);
    }

    @Override
    public boolean eval() {
        // Before link runs, or when the id matched nothing, linkActor is null and eval returns
        // false.
        return linkActor != null && linkActor.getEnergy().get() > 0f;
    }

    @Override
    public float think() {
        return Game.THINK_NEVER;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        Object linkActorObject = objects.get(linkActorId);
        if (null != linkActorObject) {
            if (linkActorObject instanceof Actor) {
                linkActor = (Actor) linkActorObject;
            } else {
                Log.debug("TriggerEnergy is linked to an incorrect type (not an actor).");
            }
        }
    }

    @Override
    public void render() {
    }

    @Override
    public String toString() {
        // The configured text is returned whether or not isObjective is set.
        return (objectiveText.text);
    }

    @Override
    public boolean isObjective() {
        return isObjective;
    }
}
