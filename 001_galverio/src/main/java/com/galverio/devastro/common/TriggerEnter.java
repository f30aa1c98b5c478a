/*
 * An area trigger. eval asks the map for every body touching the rectangle given by x, y, width
 * and height, and is true if any owner qualifies. The objective flag and text come from
 * properties, and think asks never to run.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

import java.util.ArrayList;
import java.util.HashMap;

public class TriggerEnter extends TriggerBase {

    private float x;
    private float y;
    private float width;
    private float height;

    private boolean isObjective;
    private MultilanguageString objectiveText;

    public TriggerEnter(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext);

        objectiveText = new MultilanguageString();

        // All six keys are required; a missing one makes get return null and the conversion throw.
        x = properties.get("x").toFloat();
        y = properties.get("y").toFloat();
        width  = properties.get("width").toFloat();
        height = properties.get("height").toFloat();
        isObjective = properties.get("isObjective").toBoolean();
        objectiveText.set(properties.get("objectiveText").toString(), true);

        gameContext.game.addActor(this);
    }

    @Override
    public boolean eval() {
        ArrayList<Body> touching = gameContext.game.getMap().getTouchingBox(new Point(x, y), width, height);
        for (Body touchingBody : touching) {
            Actor actor = touchingBody.getOwner();
            // These owners qualify: a RecruitImpostor with any energy, a Recruit with energy above
            // zero, or a controlled Vehicle with energy above zero. RecruitImpostor is tested
            // first, so it passes even at zero energy.
            if (actor instanceof RecruitImpostor) {
                return true;
            } else if (actor instanceof Recruit && actor.getEnergy().get() > 0f) {
                return true;
            } else if (actor instanceof Vehicle && ((Vehicle) actor).isControlled() && actor.getEnergy().get() > 0f) {
                return true;
            }
        }

        return false;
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
    }

    @Override
    public void render() {
    }

    @Override
    public String toString() {
        return (objectiveText.text);
    }

    @Override
    public boolean isObjective() {
        return isObjective;
    }
}
