/*
 * Invisible actor that restores the game timer scale to 1 once its delay has passed since
 * creation, then removes itself. The constructor registers it as an actor. The time pickups call
 * removePreviousInstances before creating one, so one pending reset is kept.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Log;

import java.util.HashMap;

public class PickupTimeReset implements Actor {
    protected GameContext gameContext;
    private float timeCreated;
    private float delay;

    public PickupTimeReset( GameContext gameContext, float delay ){
        this.gameContext = gameContext;
        this.delay = delay;
        timeCreated = gameContext.game.getTimer().now();
        gameContext.game.addActor(this);
    }

    public static void removePreviousInstances( Game game ){
        for ( Actor actor : game.getActors() ){
            if ( actor instanceof PickupTimeReset ){
                game.removeActor(actor);
            }
        }
    }

    @Override
    public float think() {
        float now = gameContext.game.getTimer().now();
        // Strictly later than the deadline: created at 5.0 with delay 3.33, it resets on the first
        // think where now exceeds 8.33.
        if ( timeCreated + delay < now ){
            Log.debug("Resetting time scale to 1.");
            gameContext.game.getTimer().setScale(1);
            gameContext.game.removeActor(this);
        }
        return 0;
    }

    @Override
    public void render() {

    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {

    }

    /**
     * Has no body, so it never enters the map and cannot be touched or collected.
     */
    @Override
    public Body getBody() {
        return null;
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public void destroy() {

    }
}
