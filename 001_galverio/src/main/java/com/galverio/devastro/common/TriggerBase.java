/*
 * The shared actor side of the triggers. It adds itself to the game on construction, has no body
 * or sound source, reports infinite energy and leaves think abstract.
 */
package com.galverio.devastro.common;

public abstract class TriggerBase implements Actor, Trigger {

    protected float gameTime;
    protected GameContext gameContext;

    public TriggerBase(GameContext context) {

        gameContext = context;
        gameContext.game.addActor(this);
    }

    //Actor
    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public Body getBody() {
        return null;
    }

    @Override
    public abstract float think();

    @Override
    public SoundSource getSoundSource() {
        return null;
    }
}
