/*
 * Short-lived smoke puff actor: it is created at a game position, draws the "dust" sprite on the
 * smoke layer, and grows over time. On creation it registers itself with the game. render scales
 * the sprite by elapsed time and maps the body position to screen space through the current
 * camera. think removes the actor once its lifetime has passed. Timing comes from the game timer
 * captured at construction.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Dust implements Actor {

    /**
     * Seconds returned from think, i.e. how often the lifetime check is asked for.
     */
    private static float THINK_INTERVAL = 0.2f;

    private float lifetime;   // 0 - never disappear
    private float scaleFactor;
    private float scaleBase;
    private SpriteInstance spriteInstance;
    private float timeCreated;
    private GameContext gameContext;
    private Body body;

    private boolean hidden = false;

    public Dust(GameContext gameContext, Point position) {
        this.gameContext = gameContext;
        // Lifetime, growth divisor and base scale are randomized per instance so puffs don't look
        // identical.
        this.lifetime = 3.0f+ Random.nextFloat();
        this.scaleFactor = 2.0f + Random.nextFloat();
        this.scaleBase = 0.5f + Random.nextFloat() / 5;
        Sprite sprite = SpriteLoader.getInstance().getSprite("dust");

        this.body = new Body(this, Material.NONE);
        // The body box uses the size of the sprite's first frame.
        this.body.addBox(sprite.getFrame(0).width, sprite.getFrame(0).height);
        this.body.setPosition(position);

        this.spriteInstance = new SpriteInstance(sprite);
        this.spriteInstance.setCurrentFrame(0);
        this.spriteInstance.setLayer(Layer.SMOKE);
        // The screen position is also set here so the sprite has a valid position before the first
        // render.
        this.spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));

        // Start time for both growth and expiry; the constructor ends by adding the actor to the
        // game, so it is active as soon as it is built.
        this.timeCreated = gameContext.game.getTimer().getTime();
        gameContext.game.addActor(this);
    }

    public void destroy() {
    }

    public Body getBody() {
        return this.body;
    }

    public void hide() {
        this.hidden = true;
    }

    public void show() {
        this.hidden = false;
    }

    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    public void link(HashMap<Integer, Actor> objects) {
    }

    public void render() {
        // hide/show affect only drawing; think still runs and expiry still happens while hidden.
        if (!this.hidden) {
            float time = gameContext.game.getTimer().getTime() - this.timeCreated;
            // Scale grows linearly: with scaleBase 0.6 and scaleFactor 2.5, one second after
            // creation the scale is 0.6 + 1/2.5 = 1.0.
            float scale = scaleBase + time / this.scaleFactor;
            spriteInstance.setScale(scale, scale);
            // Recomputed every frame because the camera may have moved since the last frame.
            spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));
            Renderer.drawSprite(spriteInstance);
        }
    }

    public float think() {
        if (lifetime != 0) {
            float now = gameContext.game.getTimer().getTime();
            // Removal happens on the first think after timeCreated + lifetime, so it can be late
            // by up to one THINK_INTERVAL.
            if (this.timeCreated + this.lifetime < now) {
                gameContext.game.removeActor(this);
            }
        }
        return THINK_INTERVAL;
    }

    public SoundSource getSoundSource() {
        return null;
    }
}
