/*
 * An objective that is met when no Robot, Alien, Brain or FurBall with energy above zero is left.
 * eval recounts at most every half second and otherwise returns the result of the last count.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerKillAllEnemy extends TriggerBase {

    private static Class<?>[] enemyClasses = {
            Robot.class,
            Alien.class,
            Brain.class,
            FurBall.class
    };

    private static float CHECK_INTERVAL = 0.5f;

    private float lastCheck;

    private int numEnemiesAlive;

    public TriggerKillAllEnemy(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext);
    }

    @Override
    public boolean eval() {
        float now = gameContext.game.getTimer().now();
        // lastCheck starts at 0, which forces the first count. For example, after a count at 3.0,
        // eval at 3.4 reuses the old number and eval at 3.6 recounts.
        if (lastCheck + CHECK_INTERVAL < now ||
                (0 == lastCheck)) {
            countEnemies();
            lastCheck = now;
        }

        return numEnemiesAlive == 0;
    }

    private void countEnemies() {
        numEnemiesAlive = 0;
        for (Actor actor : gameContext.game.getActors()) {
            // Between recounts a kill is not seen, so eval can stay false for up to half a second
            // after the last enemy dies.
            if (ActorClass.isInstance(actor, enemyClasses) && actor.getEnergy().get() > 0f) {
                numEnemiesAlive++;
            }
        }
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
        return (Dictionary.translate("KillAllEnemy"));
    }

    @Override
    public boolean isObjective() {
        return true;
    }
}
