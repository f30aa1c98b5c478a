/*
 * Watches a linked trigger and, once it evaluates true, damages the golden saucer by a fixed
 * amount and removes itself. The constructor stores only the trigger id; link must run first, to
 * resolve the trigger and to pick the first linked Saucer whose isGolden is true. Until both are
 * found, think returns THINK_NEVER; otherwise it polls every 0.2.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class DestroyGoldenSaucer implements Actor {

    private static float THINK_INTERVAL = 0.2f;
    private static float DAMAGE = 30.0f;

    private GameContext gameContext;
    private int linkTriggerId;
    private Trigger linkTrigger;
    private Saucer goldenSaucer;

    public DestroyGoldenSaucer(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        this.gameContext = gameContext;
        linkTriggerId = properties.get("linkTrigger").toInt();

        this.gameContext.game.addActor(this);
    }

    public float think() {
        if (goldenSaucer == null) {
            return Game.THINK_NEVER;
        }

        if (linkTrigger == null) {
            return Game.THINK_NEVER;
        }

        // Damage is applied a single time, because the actor is removed from the game in the same
        // step.
        if (gameContext.game.getTriggerEvaluator().eval(linkTrigger)) {
            goldenSaucer.getEnergy().damage(DAMAGE);
            gameContext.game.removeActor(this);
        }

        return THINK_INTERVAL;
    }

    public void render() {
    }

    public void destroy() {
    }

    public void link(HashMap<Integer, Actor> objects) {
        linkTrigger = (Trigger) Link.assign(objects, linkTriggerId, Trigger.class);

        for (Actor actor : objects.values()) {
            if (!(actor instanceof Saucer)) {
                continue;
            }

            Saucer saucer = (Saucer) actor;
            if (saucer.isGolden()) {
                goldenSaucer = saucer;
                break;
            }
        }
    }

    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    public Body getBody() {
        return null;
    }

    public SoundSource getSoundSource() {
        return null;
    }
}
