/*
 * Creates an actor that shows one random frame of a hole sprite at a hit point and fades it out.
 * Both render and think measure elapsed time from the creation timestamp: render turns it into
 * opacity through Easing.easeOutLinear, and think removes the actor once the randomized duration
 * has run out. A NONE type stops the constructor before anything is built or registered.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

import java.util.HashMap;

/**
 * A short-lived sprite marking the spot a bullet has hit.
 */
public class BulletHole implements Actor {

    private Sprite sprite;
    private GameContext gameContext;
    private Body body;
    private float timeCreated;
    private float duration;
    /**
     * Drawn once per instance as 0.5 plus a random fraction scaled by 0.5, and passed to the
     * easing call as the fade interval.
     */
    private float fadeOutInterval = 0.5f + Random.nextFloat() * 0.5f;

    public BulletHole(GameContext gameContext, BulletHoleType bulletHoleType, Point position) {
        // Returning here leaves the sprite, body and context null and never registers the actor,
        // so nothing is rendered or thought.
        if (bulletHoleType.equals(BulletHoleType.NONE)) {
            return;
        }

        this.gameContext = gameContext;
        SpriteDefinition spriteDefinition = SpriteLoader.getSprite(bulletHoleType.spriteName);
        this.sprite = new Sprite(spriteDefinition);
        this.sprite.setLayer(Layer.BULLET_HOLE);
        this.sprite.setCurrentFrame(Random.nextInt(spriteDefinition.getNumFrames()));
        // The lifetime is fixed once per hole; for LASER it is 6 plus a random part of up to 4.
        this.duration = bulletHoleType.duration();

        // The body uses Material.NONE, is sized to frame 0 and is never added to the map, so it
        // only carries the position.
        this.body = new Body(this, Material.NONE);
        this.body.addBox(spriteDefinition.getFrame(0).width, spriteDefinition.getFrame(0).height);
        this.body.setPosition(position);

        this.timeCreated = gameContext.game.getTimer().now();

        this.gameContext.game.addActor(this);
    }

    @Override
    public void destroy() {
        // We don't need to do anything special in here.
    }

    @Override
    public Body getBody() {
        return this.body;
    }

    @Override
    public Energy getEnergy() {
        // Infinite energy; cannot be destroyed.
        return EnergyInfinite.getInstance();
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        // We don't need to support links.
    }

    @Override
    public void render() {
        float elapsed = this.gameContext.game.getTimer().now() - this.timeCreated;
        // Opacity is computed from elapsed time, the fade interval and the total duration.
        float opacity = Easing.easeOutLinear(elapsed, this.fadeOutInterval, this.duration);
        Camera camera = this.gameContext.gameView.getCurrentCamera();
        this.sprite.setPosition(camera.gameToScreen(this.body.getPosition()));
        this.sprite.setOpacity(opacity);
        this.sprite.setScale(camera.getZoom());
        Renderer.instance.drawSprite(this.sprite);
    }

    @Override
    public float think() {
        float elapsed = this.gameContext.game.getTimer().now() - this.timeCreated;
        float timeLeft = this.duration - elapsed;

        // Removal happens on the first think with no time left; the negative remainder is still
        // returned.
        if (timeLeft <= 0) {
            this.gameContext.game.removeActor(this);
        }

        // For a duration of 7 and elapsed time 2, this returns 5.
        return timeLeft;
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }
    
}
