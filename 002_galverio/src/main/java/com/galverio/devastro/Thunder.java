/*
 * One lightning strike. Construction shows an explosion flash at once and registers the actor.
 * think waits delay seconds before playing a random thunder sound, then removes the actor once
 * none of the bank's sounds are still playing. render only keeps the sound source updated.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Thunder implements Actor
{
//**************************************************************************************************

    private GameContext gameContext;
    private float delay;
    private SoundBank soundBank;
    /**
     * Game-timer reading at creation; think measures the delay from it.
     */
    private float timeCreated;
    private SoundSource soundSource;
    private boolean soundPlayed;

//--------------------------------------------------------------------------------------------------

    public Thunder(GameContext gameContext, float delay)
    {
        this.gameContext = gameContext;
        this.delay = delay;
        this.timeCreated = gameContext.game.getTimer().getTime();
        soundBank = new SoundBank(SoundPriority.HIGH, "thunder%d.wav");
        // Built from the game view alone, with no body attached, unlike the positioned sources of
        // map actors.
        soundSource = new SoundSource(gameContext.gameView);
        soundSource.addSoundBank(soundBank);
        // The flash comes at construction, ahead of the sound, which waits for the delay.
        new Flash(gameContext, FlashType.EXPLOSION);
        gameContext.game.addActor(this);
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void destroy()
    {
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public Body getBody()
    {
        return null;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public Energy getEnergy()
    {
        return EnergyInfinite.getInstance();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public SoundSource getSoundSource()
    {
        return this.soundSource;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void link(HashMap<Integer, Actor> actors)
    {
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public float think()
    {
        if (!soundPlayed)
        {
            float now = gameContext.game.getTimer().getTime();

            // For example, created at 5.0 with delay 1.4, the sound plays on the first think after
            // 6.4.
            if (timeCreated + delay < now)
            {
                // An empty bank skips playback but still sets soundPlayed, so the actor is removed
                // on a later think once anyPlaying is false.
                if (!soundBank.isEmpty())
                {
                    soundBank.random().play();
                }
                soundPlayed = true;
            }
        }
        else if (!soundBank.anyPlaying())
        {
            gameContext.game.removeActor(this);
        }

        return 0;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void render()
    {
        // Draws nothing; render is used only to update the sound source each frame.
        this.soundSource.update();
    }

//--------------------------------------------------------------------------------------------------

}
