/*
 * An objective that is met when no EnemyGenerator actor in the game has energy above zero. It has
 * no links and draws nothing, and think asks never to run.
 */
package com.galverio.devastro.common;

import java.util.HashMap;

public class TriggerDestroyEnemyGenerators extends TriggerBase {

    private int numEnemyGenerators = 0;

    public TriggerDestroyEnemyGenerators(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        super(gameContext);
    }

    @Override
    public boolean eval() {
        // The count starts again from zero on every eval and walks the whole actor list. A
        // generator at zero energy or below counts as destroyed even while it is still in the
        // list.
        numEnemyGenerators = 0;
        for (Actor actor : gameContext.game.getActors()) {
            if (actor instanceof EnemyGenerator) {
                EnemyGenerator enemyGenerator = (EnemyGenerator) actor;
                if (enemyGenerator.getEnergy().get() > 0f) {
                    numEnemyGenerators++;
                }
            }
        }

        return numEnemyGenerators == 0;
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
        return (Dictionary.translate("DestroyAllSaucers"));
    }

    @Override
    public boolean isObjective() {
        return true;
    }
}
