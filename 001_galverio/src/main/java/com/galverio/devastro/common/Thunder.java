/*
 * A single thunderclap. Creating it starts an explosion flash at once and adds it to the game as
 * an actor. think then waits out the delay on the game timer and plays one random sound from the
 * thunder bank. Once that is done, think removes the actor as soon as none of the bank's sounds is
 * still playing, so the object lives only as long as its sound.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.SoundPriority;

import java.util.HashMap;

public class Thunder implements Actor {

    private GameContext gameContext;

    private float delay;

    private SoundBank soundBank;

    private float timeCreated;

    private SoundSource soundSource;

    private boolean soundPlayed;

    public Thunder(GameContext gameContext, float delay) {
        this.gameContext = gameContext;

        this.delay = delay;

        // The delay is measured from construction, not from the first think call.
        timeCreated = gameContext.game.getTimer().now();

        soundSource = new SoundSource(gameContext.gameView);

        soundBank = new SoundBank(SoundPriority.HIGH, "thunder%d.wav", false);
        soundBank.position(soundSource);

        new Flash(gameContext, FlashType.EXPLOSION, 1f);
        gameContext.game.addActor(this);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void render() {
        soundSource.update();
    }

    @Override
    public Body getBody() {
        return null;
    }

    @Override
    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
    }

    @Override
    public float think() {
        if (soundPlayed == false) {
            float now = gameContext.game.getTimer().now();
            if (timeCreated + delay < now) {
                if (soundBank.isEmpty() == false) {
                    soundBank.random().play();
                }
                // This is set even when the bank is empty, so the next call goes to the removal
                // branch instead of trying to play again on every call.
                soundPlayed = true;
            }
        } else {
            if (soundBank.anyPlaying() == false) {
                gameContext.game.removeActor(this);
            }
        }

        return (0f);
    }

    @Override
    public SoundSource getSoundSource() {
        return soundSource;
    }
}
