/*
 * Turns map properties into a destructible barrel: a sprite chosen by variant, a static collision
 * body placed on the map, and normal energy that other code can lower. Once its energy drops below
 * zero, the next think() spawns a grenade-type explosion and a smudge at the barrel's position,
 * then removes the actor and its body.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;

import java.util.HashMap;

public class Barrel implements Actor
{
    /**
     * think() returns this value on every call, including the call that explodes.
     */
    private static float THINK_INTERVAL = 0.2f;
    
    private Sprite sprite;
    private GameContext gameContext;
    private Body body;
    private Energy energy;
    
    public Barrel(GameContext gameContext_,
                  HashMap<String, PropertyValue> properties)
    {
        gameContext = gameContext_;

        // The properties must hold "variant", "x" and "y"; a missing key gives null from
        // HashMap.get, so the toString or toFloat call throws NullPointerException.
        String variantName = properties.get("variant").toString();
        Variant variant = VariantLoader.getInstance().getVariant(variantName);
        SpriteDefinition spriteDef = SpriteLoader.getSprite(variant.spriteName);
        sprite = new Sprite(spriteDef);
        sprite.setLayer(Layer.BARREL);
        sprite.setCurrentFrame(variant.spriteFrame);

        energy = new EnergyNormal();

        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        body = new Body(this, Material.BARREL);
        body.setPosition(x, y);
        
        // The sprite definition's collision boxes give the body its shape, so the barrel collides
        // only where those boxes are.
        for (Box box : sprite.getSprite().getBoxes(SpriteBoxType.COLLISION))
        {
            body.addBox(box);
        }
        
        gameContext.game.addActor(this);
        // The body is added as static, so the map holds it until explode() removes it.
        gameContext.game.getMap().addStatic(body);
    }
    
    @Override
    public void render()
    {
        Camera camera = gameContext.gameView.getCurrentCamera();
        sprite.setPosition(camera.gameToScreen(body.getPosition()));
        sprite.setScale(camera.getZoom());
        Renderer.instance.drawSprite(sprite);
    }

    public Energy getEnergy()
    {
        return energy;
    }

    public SoundSource getSoundSource()
    {
        return null;
    }

    public float think()
    {
        // The test is strictly below zero, so energy of exactly zero does not explode.
        if (energy.get() < 0)
        {
            explode();
        }
        
        return THINK_INTERVAL;
    }

    private void explode()
    {
        // The explosion and the smudge both use the position before the body is taken off the map.
        new Explosion(gameContext, body.getPosition(),
                      new ExplosionTypeGrenade());
        ExplosionSmudge.create(gameContext, body.getPosition(),
                               0.75f, 0.75f);
        gameContext.game.removeActor(this);
        gameContext.game.getMap().remove(body);
    }

    public void destroy()
    {
    }

    public void link(HashMap<Integer, Actor> actorsById)
    {
    }

    public Body getBody()
    {
        return body;
    }
}
