/*
 * Keeps a decorative cloud, drawn at an elevation z with a shadow displaced from it, that drifts
 * with the wind and wraps around the map edges. The constructor reads the variant, elevation,
 * opacity and position from map properties, picks the cloud frame and the frame after it for the
 * shadow, and works out an extent covering both. link() finds a Wind actor; until one is found,
 * think() asks never to be called again and the cloud stays still. Each think() moves the body by
 * wind times frame delta, and render() projects both the cloud and its shadow from that one
 * position.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

import java.util.HashMap;

/**
 * A 2D cloud that drifts in the wind.
 *
 */
public class Cloud implements Actor
{

    /**
     * Separate render scales for the cloud sprite and its shadow.
     */
    private static float SCALE_CLOUDS = 5.0f;
    /**
     * Works out as 5 * 2 * 1.3 = 13, so the shadow is drawn 2.6 times larger than the cloud.
     */
    private static float SCALE_SHADOWS = SCALE_CLOUDS * 2.0f * 1.3f;

    /**
     * This actor's body.
     */
    private Body body;
    /**
     * Game context.
     */
    private GameContext gameContext;
    /**
     * Sprite instance for this cloud.
     */
    private Sprite spriteInstanceCloud;
    /**
     * Sprite instance for this cloud's shadow.
     */
    private Sprite spriteInstanceShadow;
    /**
     * Cloud's z-elevation.
     */
    private float z;
    /**
     * Cloud's opacity.
     */
    private float opacity;
    /**
     * Wind vector.
     */
    private Wind wind;
    /**
     * Actual width of cloud and its shadow.
     */
    private float width;
    /**
     * Actual height of cloud and its shadow.
     */
    private float height;

    /**
     * Create new cloud.
     *
     * @param gameContext
     * @param properties Cloud properties.
     */
    public Cloud(GameContext gameContext, HashMap<String, PropertyValue> properties)
    {

        this.gameContext = gameContext;

        String variantName = properties.get("variant").toString();
        Variant variant = VariantLoader.getInstance().getVariant(variantName);
        SpriteDefinition spriteDefinition = SpriteLoader.getSprite(variant.spriteName);

        spriteInstanceCloud = new Sprite(spriteDefinition);
        spriteInstanceCloud.setCurrentFrame(variant.spriteFrame);
        spriteInstanceCloud.setLayer(Layer.CLOUD);

        spriteInstanceShadow = new Sprite(spriteDefinition);
        spriteInstanceShadow.setCurrentFrame(variant.spriteFrame + 1);
        spriteInstanceShadow.setLayer(Layer.CLOUD_SHADOW);

        z = properties.get("z").toFloat();
        opacity = properties.get("opacity").toFloat();

        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();

        body = new Body(this, Material.NONE);
        body.setPosition(x, y);

        // The shadow frame is always the one after variant.spriteFrame in the same sprite
        // definition.
        float cloudWidth = spriteDefinition.getFrame(variant.spriteFrame).width * SCALE_CLOUDS;
        float cloudHeight = spriteDefinition.getFrame(variant.spriteFrame).height * SCALE_CLOUDS;
        float shadowWidth = spriteDefinition.getFrame(variant.spriteFrame + 1).width * SCALE_SHADOWS;
        float shadowHeight = spriteDefinition.getFrame(variant.spriteFrame + 1).height * SCALE_SHADOWS;

        // The extent covers the shadow's offset as well, for example cloud frame width 40 gives
        // 200, shadow frame width 30 gives 390, and z = 0.2 adds 50, so width = max(200, 440) =
        // 440.
        width = Math.max(cloudWidth, shadowWidth + z * 250.0f);
        height = Math.max(cloudHeight, shadowHeight + z * 400.0f);

        gameContext.game.addActor(this);
    }

    @Override
    public void render()
    {
        Camera camera = gameContext.gameView.getCurrentCamera();

        // The cloud is projected with its elevation z, while the shadow below is projected at
        // ground level.
        spriteInstanceCloud.setPosition(camera.gameToScreen(body.getPosition(), z));
        spriteInstanceCloud.setScale(camera.getZoom() * SCALE_CLOUDS);
        spriteInstanceCloud.setOpacity(opacity);

        Point shadowPoint = new Point(body.getPosition());
        // The shadow is shifted left by z * 250 and down by z * 400, the same offsets used for the
        // extent in the constructor.
        shadowPoint.x += -z * 250.0f;
        shadowPoint.y += z * 400.0f;

        spriteInstanceShadow.setPosition(camera.gameToScreen(shadowPoint));
        spriteInstanceShadow.setScale(camera.getZoom() * SCALE_SHADOWS);
        spriteInstanceShadow.setOpacity(opacity / 2.0f);

        Renderer.instance.drawSprite(spriteInstanceCloud);
        Renderer.instance.drawSprite(spriteInstanceShadow);

    }

    @Override
    public float think()
    {

        if (wind == null)
        {
            return Game.THINK_NEVER;
        }

        // Update position depending on wind.
        Point position = body.getPosition();
        // Motion is scaled by the frame delta, so the speed follows the wind vector and not the
        // frame rate.
        float dx = wind.getVector().x * gameContext.game.getTimer().delta();
        float dy = wind.getVector().y * gameContext.game.getTimer().delta();

        position.x += dx;
        position.y += dy;

        // Wrap around map if necessary.
        if (dx > 0)
        {
            // Wrapping waits until the whole extent is off the map, for example map width 1000 and
            // width 440 moving right resets x to -440 once x passes 1440.
            if (position.x - width > gameContext.game.getMap().getWidth())
            {
                position.x = -width;
            }

        }
        else
        {
            if (position.x + width < 0)
            {
                position.x = gameContext.game.getMap().getWidth() + width;
            }
        }

        if (dy > 0)
        {
            if (position.y - height > gameContext.game.getMap().getHeight())
            {
                position.y = -height;
            }

        }
        else
        {
            if (position.y + height < 0)
            {
                position.y = gameContext.game.getMap().getHeight() + height;
            }
        }

        body.setPosition(position);

        return 0.0f;
    }

    @Override
    public Body getBody()
    {
        return body;
    }

    @Override
    public Energy getEnergy()
    {
        return EnergyInfinite.getInstance();
    }

    @Override
    public SoundSource getSoundSource()
    {
        return null;
    }

    @Override
    public void link(HashMap<Integer, Actor> objects)
    {

        // Find wind actor.
        for (Actor o : objects.values())
        {
            if (o instanceof Wind)
            {
                // Only the first Wind found in the map objects is used.
                this.wind = (Wind) o;
                break;
            }
        }
    }

    @Override
    public void destroy()
    {
        
    }
}
