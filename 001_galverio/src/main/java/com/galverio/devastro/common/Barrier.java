/*
 * Places a fixed obstacle: a sprite chosen by variant and a static collision body on the map. It
 * can be built from map properties or directly from a variant name and coordinates, and both
 * constructors go through initialize(). Its energy is the shared infinite instance and think()
 * returns Game.THINK_NEVER.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;

import java.util.HashMap;

public class Barrier implements Actor
{
    private Sprite sprite;
    private GameContext gameContext;
    private Body body;
    
    public Barrier(GameContext gameContext_,
                  HashMap<String, PropertyValue> properties)
    {
        gameContext = gameContext_;

        String variantName = properties.get("variant").toString();
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();

        initialize(variantName, x, y);
    }

    /**
     * Lets code create a barrier without a property map; it registers itself exactly as the
     * property-based constructor does.
     */
    public Barrier(GameContext gameContext_, String variantName, float x, float y)
    {
        gameContext = gameContext_;

        initialize(variantName, x, y);
    }
    
    /**
     * Called once by each constructor after gameContext is set, because the final steps register
     * with gameContext.game.
     */
    private void initialize(String variantName, float x, float y)
    {
        Variant variant = VariantLoader.getInstance().getVariant(variantName);
        SpriteDefinition spriteDef = SpriteLoader.getSprite(variant.spriteName);
        sprite = new Sprite(spriteDef);
        sprite.setLayer(Layer.BARRIER);
        sprite.setCurrentFrame(variant.spriteFrame);

        body = new Body(this, Material.BARRIER);
        body.setPosition(x, y);
        
        // Only the sprite's collision boxes become body boxes.
        for (Box box : sprite.getSprite().getBoxes(SpriteBoxType.COLLISION))
        {
            body.addBox(box);
        }
        
        gameContext.game.addActor(this);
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
        // Returns the shared infinite-energy object instead of a per-barrier field.
        return EnergyInfinite.getInstance();
    }

    public SoundSource getSoundSource()
    {
        return null;
    }

    public float think()
    {
        return Game.THINK_NEVER;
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
