/*
 * Static scenery placed from level properties. The constructor reads a position, resolves the
 * named variant to a sprite and frame, builds a body sized to that frame, and registers the actor
 * with the game. It never thinks and has no sound.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Terrain implements Actor
{
//**************************************************************************************************

    private Body body;
    private Point position;
    private SpriteInstance spriteInstance;
    private GameContext gameContext;

//--------------------------------------------------------------------------------------------------

    public Terrain(GameContext gameContext, HashMap<String, PropertyValue> properties)
    {
        this.gameContext = gameContext;

        // The x and y properties must exist; a missing key yields null and the conversion throws.
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        this.position = new Point(x, y);

        // loadSprite must run before setupBody, because the body's size comes from the sprite
        // instance's current frame.
        loadSprite(properties);
        setupBody();

        this.gameContext.game.addActor(this);
    }

//--------------------------------------------------------------------------------------------------

    private void setupBody()
    {
        this.body = new Body(this, Material.TERRAIN);
        this.body.setPosition(position);

        // Uses the variant's own frame, so each variant's box matches its image; for example, a
        // 64x32 frame gives a 64x32 box.
        int frame = this.spriteInstance.getCurrentFrame();

        float width = this.spriteInstance.getSprite().getWidth(frame);
        float height = this.spriteInstance.getSprite().getHeight(frame);

        // The box starts at the body's origin, offset (0,0).
        this.body.addBox(0, 0, width, height);
    }

//--------------------------------------------------------------------------------------------------

    private void loadSprite(HashMap<String, PropertyValue> properties)
    {
        // The variant name is resolved through VariantLoader; a null variant would throw when
        // spriteName is read.
        String variantName = properties.get("variant").toString();
        Variant variant = VariantLoader.getInstance().getVariant(variantName);

        Sprite sprite = SpriteLoader.getInstance().getSprite(variant.spriteName);

        this.spriteInstance = new SpriteInstance(sprite);
        this.spriteInstance.setLayer(Layer.TERRAIN);
        this.spriteInstance.setCurrentFrame(variant.spriteFrame);
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void render()
    {
        // Drawing uses the stored position, not the body's position, so moving the body would not
        // move the image.
        Point screenPosition =
            this.gameContext.gameView.getCurrentCamera().gameToScreen(this.position);

        this.spriteInstance.setPosition(screenPosition);
        Renderer.drawSprite(this.spriteInstance);
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public float think()
    {
        // No per-frame logic; the sprite and body never change after construction.
        return Game.THINK_NEVER;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void destroy()
    {
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void link(HashMap<Integer, Actor> actors)
    {
    }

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
        return this.body;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public SoundSource getSoundSource()
    {
        // Terrain emits no sound, so callers receive null here.
        return null;
    }

//--------------------------------------------------------------------------------------------------

}
