/*
 * Builds a stationary barrel actor from map properties and registers it with both the game and the
 * map. The constructor resolves the named variant to a sprite and frame, then places a body whose
 * collision boxes come from that sprite. Each think call checks the energy, and once it is below
 * zero the barrel spawns a grenade-type explosion and a smudge and unregisters itself. Render
 * draws the sprite at the camera-transformed body position and zoom.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Barrel implements Actor
{
    /**
     * think returns this value on every call, whether or not the barrel exploded.
     */
    private static float THINK_INTERVAL = 0.2f;

    // Physical body
    private Body body;

    // Pointer to the game context
    private GameContext gameContext;

    // Sprite instance
    private SpriteInstance spriteInstance;

    // Energy
    private Energy energy;

    public Barrel (GameContext gameContext, HashMap<String, PropertyValue> properties)
    {
        this.gameContext = gameContext;

        // The properties must hold "variant", "x" and "y"; a missing key yields null from get, and
        // calling a method on it throws NullPointerException.
        String variantName = properties.get("variant").toString();
        Variant variant = VariantLoader.getInstance().getVariant(variantName);
        Sprite sprite = SpriteLoader.getSprite(variant.spriteName);
        spriteInstance = new SpriteInstance(sprite);
        spriteInstance.setLayer(Layer.BARREL);
        spriteInstance.setCurrentFrame(variant.spriteFrame);

        energy = new EnergyNormal();

        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();

        body = new Body(this, Material.BARREL);
        body.setPosition(x, y);

        // Only COLLISION boxes of the sprite shape the body.
        for (SpriteBox box : spriteInstance.getSprite().getBoxes(SpriteBoxType.COLLISION))
            body.addBox(box);

        gameContext.game.addActor(this);
        gameContext.game.getMap().addStatic(body);
    }

    public void render ()
    {
        Camera currentCamera = gameContext.gameView.getCurrentCamera();

        spriteInstance.setPosition(currentCamera.gameToScreen(body.getPosition()));
        spriteInstance.setScale(currentCamera.getZoom());

        Renderer.drawSprite(spriteInstance);
        BodyDebugOverlay.render(body, currentCamera);
    }

    public float think ()
    {
        // The test is strict, so an energy of exactly 0 does not explode.
        if (energy.get() < 0)
            explode();

        return THINK_INTERVAL;
    }

    private void explode ()
    {
        new Explosion(
            gameContext,
            body.getPosition(),
            new ExplosionTypeGrenade()
        );

        ExplosionSmudge.create(gameContext, body.getPosition(), 0.75f, 0.75f);
        // These two calls undo the two registrations made in the constructor.
        gameContext.game.removeActor(this);
        gameContext.game.getMap().remove(body);
    }

    public void destroy()
    {
    }

    public void link(HashMap<Integer, Actor> objects)
    {
    }

    public Body getBody()
    {
        return body;
    }

    public SoundSource getSoundSource()
    {
        return null;
    }

    public Energy getEnergy()
    {
        return energy;
    }
}
