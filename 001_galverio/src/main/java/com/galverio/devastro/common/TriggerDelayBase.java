/*
 * Subclasses only set the delay. eval does all the work, reading the linked trigger through the
 * shared evaluator and timing it with the game timer. think does nothing and returns -1.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

//Takes on the linked trigger's value only after that value has stayed unchanged
//for longer than the delay (in seconds).
public abstract class TriggerDelayBase extends TriggerProxy {

    private float delay;
    private boolean previousState;
    private float lastChangeTime;
    private boolean lastValidValue;
    private MultilanguageString objectiveText;
    private boolean isObjective;

    public TriggerDelayBase(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext, properties);

        objectiveText = new MultilanguageString();

        if (properties.containsKey("isObjective")) {
            isObjective = properties.get("isObjective").toBoolean();
            // objectiveText is read only when isObjective is present, and in that case it must be
            // present as well.
            objectiveText.set(properties.get("objectiveText").toString(), true);
        }
    }

    protected void setDelay(float delay) {
        this.delay = delay;
    }

    @Override
    public boolean eval() {
        if (linkTrigger != null) {
            boolean currentState = gameContext.game.getTriggerEvaluator().eval(linkTrigger);
            float now = gameContext.game.getTimer().now();

            // Any change restarts the clock. For example, with a delay of 2 the linked trigger
            // turns true at time 10. eval at 11 still returns the old value, since 12 is not below
            // 11, and eval at 12.5 returns true. The stored value changes only while eval is being
            // called.
            if (currentState != previousState) {
                lastChangeTime = now;
                previousState = currentState;
            } else if (lastChangeTime + delay < now) {
                lastValidValue = currentState;
            }
        }

        return lastValidValue;
    }

    @Override
    public String toString() {
        if (isObjective) {
            return (objectiveText.text);
        }

        return (super.toString());
    }

    @Override
    public float think() {
        return (-1f);
    }

    @Override
    public boolean isObjective() {
        if (isObjective) {
            return true;
        }

        return super.isObjective();
    }
}
