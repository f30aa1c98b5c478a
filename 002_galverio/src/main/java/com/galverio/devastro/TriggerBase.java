/*
 * Shared base for triggers that are also actors. The constructor registers the instance with the
 * game. It supplies infinite energy, no body and no sound source, leaving think and the Trigger
 * methods to subclasses.
 */
package com.galverio.devastro;

public abstract class TriggerBase implements Actor, Trigger
{
//**************************************************************************************************

    protected float gameTime;
    protected GameContext gameContext;

//--------------------------------------------------------------------------------------------------

    public TriggerBase(GameContext gameContext)
    {
        this.gameContext = gameContext;
        // Registration happens in the base constructor, before any subclass constructor body runs.
        this.gameContext.game.addActor(this);
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public abstract float think();

//--------------------------------------------------------------------------------------------------

    @Override
    public Energy getEnergy()
    {
        return EnergyInfinite.getInstance();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public Body getBody()
    {
        return null;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public SoundSource getSoundSource()
    {
        return null;
    }

//--------------------------------------------------------------------------------------------------

}
