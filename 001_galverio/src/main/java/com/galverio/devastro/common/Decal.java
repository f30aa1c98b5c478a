/*
 * Places a sprite on the map as an actor, built either from a DecalType or from level properties
 * whose variant name is matched to a DecalType. Both constructors funnel into initialize, which
 * builds the sprite and a box body, records the creation time and registers the actor with the
 * game. When the type has a nonzero lifetime, render fades the sprite by age and think removes the
 * actor once that lifetime has passed. A lifetime of zero keeps the decal, and think then returns
 * THINK_NEVER.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

import java.util.HashMap;

public class Decal implements Actor {

    /**
     * Zero lifetime marks a permanent decal; render and think both compare duration against 0.0 to
     * pick this case.
     */
    public static float DURATION_FOREVER = 0.0f;

    private Sprite sprite;
    private float duration;
    private float timeCreated;
    private GameContext gameContext;
    private Body body;
    private boolean hidden = false;
    private DecalType type;
    private float scale = 1.0f;
    private float opacity = 1.0f;
    /**
     * Each decal draws its own fade length, 0.5 plus half a Random.nextFloat, which render passes
     * to Easing.easeOutLinear together with the age and the lifetime.
     */
    private float fadeOutInterval = 0.5f + Random.nextFloat() * 0.5f;

    public Decal(GameContext gameContext, DecalType type, Point position) {
        this.gameContext = gameContext;
        this.type = type;

        Variant variant = VariantLoader.getInstance().getVariant(type.variantName);
        if (variant == null) {
            Log.error("Cannot find Variant " + type.variantName + " for DecalType " + type.toString());
        }

        initialize(variant, position);
    }

    public Decal(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        this.gameContext = gameContext;

        String variantName = properties.get("variant").toString();
        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();

        Variant variant = VariantLoader.getInstance().getVariant(variantName);

        boolean initialized = false;
        // The first type whose variantName equals the property wins, and only then is initialize
        // called, so an unmatched name leaves sprite and body unset and never adds the decal to
        // the game.
        for (DecalType type : DecalType.values()) {
            if (type.variantName.equals(variantName)) {
                this.type = type;
                initialize(variant, new Point(x, y));
                initialized = true;
                break;
            }
        }

        if (!initialized) {
            Log.error("Cannot find a DecalType with Variant " + variantName);
        }
    }

    private void initialize(Variant variant, Point position) {
        // The lifetime comes from the type, so type must be assigned before initialize runs, as
        // both constructors do.
        duration = type.lifetime;

        SpriteDefinition spriteDef = SpriteLoader.getSprite(variant.spriteName);
        sprite = new Sprite(spriteDef);
        sprite.setCurrentFrame(variant.spriteFrame);
        sprite.setLayer(type.layer.value);

        body = new Body(this, Material.NONE);
        // The box is sized from frame 0, whichever frame the variant selects for drawing.
        body.addBox(spriteDef.getFrame(0).width, spriteDef.getFrame(0).height);
        body.setPosition(position);

        // Creation time is the reference point for both the fade in render and the expiry in
        // think.
        timeCreated = gameContext.game.getTimer().now();

        gameContext.game.addActor(this);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void hide() {
        hidden = true;
    }

    public void show() {
        hidden = false;
    }

    // implements Actor

    public void destroy() {
    }

    public Body getBody() {
        return body;
    }

    public Energy getEnergy() {
        return EnergyInfinite.getInstance();
    }

    public void link(HashMap<Integer, Actor> objects) {
    }

    public void render() {
        if (hidden) {
            return;
        }

        if (duration != 0.0f) {
            float t = (gameContext.game.getTimer().now() - timeCreated);
            float o = Easing.easeOutLinear(t, fadeOutInterval, duration);
            sprite.setOpacity(opacity * o);
        } else {
            sprite.setOpacity(opacity);
        }

        Camera camera = gameContext.gameView.getCurrentCamera();
        // Position goes through the current camera and scale is multiplied by its zoom on every
        // frame, so the decal follows panning and zooming.
        sprite.setPosition(camera.gameToScreen(body.getPosition()));
        sprite.setScale(scale * camera.getZoom());

        Renderer.instance.drawSprite(sprite);
    }

    public float think() {
        if (duration != 0.0f) {
            float t = gameContext.game.getTimer().now() - timeCreated;
            // d is the remaining lifetime and doubles as the next think delay; for example, a 600
            // smudge checked 100 after creation returns 500.
            float d = duration - t;

            if (d <= 0.0f) {
                gameContext.game.removeActor(this);
            }

            return d;
        }

        return Game.THINK_NEVER;
    }

    public SoundSource getSoundSource() {
        return null;
    }
}
