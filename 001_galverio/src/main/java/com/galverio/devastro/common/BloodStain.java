/*
 * Shows a short-lived blood decal that grows from zero to full size, fades, and removes itself.
 * Each stain draws a random lifetime and fade interval. render() and think() both measure elapsed
 * time from timeCreated on the game timer.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

import java.util.HashMap;

public class BloodStain implements Actor
{
    private Sprite sprite;
    /**
     * Random lifetime in seconds, at least 20 and below 25.
     */
    private float duration = 20.0f + Random.nextFloat() * 5.0f;
    /**
     * At least 2 and below 4; passed to the opacity easing.
     */
    private float fadeOutInterval = 2 + Random.nextFloat() * 2.0f;
    /**
     * Time taken to grow to full scale.
     */
    private float expandTime = 0.075f;
    private float timeCreated;
    private GameContext gameContext;
    private Body body;

    public BloodStain(GameContext gameContext_, Point position, String variant)
    {
        gameContext = gameContext_;

        Variant vnt = VariantLoader.getInstance().getVariant(variant);
        SpriteDefinition spriteDef = SpriteLoader.getSprite(vnt.spriteName);
        sprite = new Sprite(spriteDef);
        sprite.setCurrentFrame(vnt.spriteFrame);
        sprite.setLayer(Layer.BLOOD);

        body = new Body(this, Material.NONE);
        // Uses frame 0's size for a box centred on the position, through addBox(width, height).
        body.addBox(spriteDef.getFrame(0).width, spriteDef.getFrame(0).height);
        body.setPosition(position);

        timeCreated = gameContext.game.getTimer().now();

        // Only the actor is registered; the body is never added to the map.
        gameContext.game.addActor(this);
    }

    public void destroy()
    {
    }

    public Body getBody()
    {
        return body;
    }

    public Energy getEnergy()
    {
        return EnergyInfinite.getInstance();
    }

    public void link(HashMap<Integer, Actor> actorsById)
    {
    }

    public void render()
    {
        float timeSinceCreation = gameContext.game.getTimer().now()
                - timeCreated;
        // Scale grows linearly and then holds at 1; at 0.03 s it is 0.03 / 0.075 = 0.4, and at
        // 0.075 s or later it is 1.
        float scale = Math.min(timeSinceCreation, expandTime) / expandTime;
        Camera camera = gameContext.gameView.getCurrentCamera();
        float opacity = Easing.easeOutLinear(timeSinceCreation,
                                             fadeOutInterval,
                                             duration);

        sprite.setPosition(camera.gameToScreen(body.getPosition()));
        sprite.setOpacity(opacity);
        // The growth scale is multiplied by camera zoom, so the stain grows at every zoom level.
        sprite.setScale(scale * camera.getZoom());
        Renderer.instance.drawSprite(sprite);
    }

    public float think()
    {
        float timeSinceCreation = gameContext.game.getTimer().now()
                - timeCreated;
        // Returns the remaining lifetime, for example 22 - 5 = 17 at five seconds. Once the result
        // reaches zero or less, the stain removes itself and returns that value.
        float timeLeft = duration - timeSinceCreation;

        if (timeLeft <= 0)
        {
            gameContext.game.removeActor(this);
        }

        return timeLeft;
    }

    @Override
    public SoundSource getSoundSource()
    {
        return null;
    }

}
