/*
 * Debounces a linked trigger. eval accepts the linked trigger's state only after it has stayed
 * unchanged for longer than the delay, and otherwise returns the last accepted value. Subclasses
 * set the delay. think always returns THINK_NEVER, and the objective flag swaps the text for
 * objectiveText.
 */
package com.galverio.devastro;

import java.util.HashMap;

public abstract class TriggerDelayBase extends TriggerProxy {
    private float delay;
    private boolean previousState;
    private float lastChangeTime;
    private boolean lastValidValue;
    private MultilanguageString objectiveText = new MultilanguageString();
    private boolean isObjective;

    public TriggerDelayBase(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext, properties);

        if (properties.containsKey("isObjective")) {
            isObjective = properties.get("isObjective").toBoolean();
            // objectiveText is read only when isObjective is present, so both properties must be
            // supplied together.
            objectiveText.set(properties.get("objectiveText").toString(), true);
        }
    }

    protected void setDelay(float delay) {
        this.delay = delay;
    }

    public boolean eval() {
        if (linkTrigger != null) {
            boolean currentState = gameContext.game.getTriggerEvaluator().eval(linkTrigger);
            float now = gameContext.game.getTimer().getTime();
            if (currentState != previousState) {
                lastChangeTime = now;
                previousState = currentState;
            } else {
                // Acceptance needs a later eval. With delay 2 and a change seen at time 10, the
                // new state is taken only by an eval after time 12.
                if (lastChangeTime + delay < now) {
                    lastValidValue = currentState;
                }
            }
        }

        return lastValidValue;
    }

    public String toString() {
        if (isObjective) {
            return objectiveText.text;
        }

        return super.toString();
    }

    @Override
    public float think() {
        return Game.THINK_NEVER;
    }

    @Override
    public boolean isObjective() {
        if (isObjective) {
            return true;
        }

        return super.isObjective();
    }
}
