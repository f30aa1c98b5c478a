/*
 * A destructible map structure built from a property map. It looks up its variant by name, builds
 * its sprite and collision body from that variant's sprite, registers as an actor and a static map
 * body, and keeps its health in an EnergyNormal. Each think checks that energy and, once it is
 * zero or less, runs explode a single time. Explode either replaces the building with a wreck
 * Barrier or switches its body to barrier material, then starts black smoke and counts the
 * building in play statistics.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

/**
 * Building.
 */
public class Building implements Actor {

    /**
     * Handed to energy.ignore for every building; its effect on damage is defined by EnergyNormal.
     */
    private static float DAMAGE_IGNORE_LIMIT = 0.7f;

    private GameContext gameContext;
    private Sprite sprite;
    private Body body;
    private EnergyNormal energy;
    /**
     * Set at the end of explode so that think does not explode again on later calls while energy
     * stays at or below zero.
     */
    private boolean exploded;
    private String variantName;

    public Building(GameContext gameContext, HashMap<String, PropertyValue> properties) {
        exploded = false;

        this.gameContext = gameContext;

        // The keys "variant", "x", "y" and "energy" must all be present, because each get result
        // is dereferenced directly.
        variantName = properties.get("variant").toString();
        Variant variant = VariantLoader.getInstance().getVariant(variantName);
        SpriteDefinition spriteDefinition = SpriteLoader.getSprite(variant.spriteName);
        this.sprite = new Sprite(spriteDefinition);
        this.sprite.setLayer(Layer.BUILDING);

        float x = properties.get("x").toFloat();
        float y = properties.get("y").toFloat();
        this.body = new Body(this, Material.BUILDING);
        this.body.setPosition(x, y);
        // Only the COLLISION boxes of the sprite's definition become the body's shape.
        for (Box box : this.sprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
            this.body.addBox(box);
        }

        float energyValue = properties.get("energy").toFloat();
        this.energy = new EnergyNormal();
        this.energy.set(energyValue);
        this.energy.ignore(DAMAGE_IGNORE_LIMIT);
        // Registration happens before the zero-energy check, so explode can remove the actor and
        // body that were just added.
        this.gameContext.game.addActor(this);
        this.gameContext.game.getMap().addStatic(this.body);

        // A building placed with zero energy starts wrecked at once: no explosion is spawned
        // (false), but it still smokes and is still counted in statistics.
        if (energy.get() == 0.0f) {
            explode(false);
        }
    }

    @Override
    public void render() {
        Camera camera = this.gameContext.gameView.getCurrentCamera();
        this.sprite.setPosition(camera.gameToScreen(this.body.getPosition()));
        // Energy at or below 0.5 selects frame 1, anything above selects frame 0; for example 0.5
        // gives frame 1 and 0.51 gives frame 0.
        this.sprite.setCurrentFrame(energy.get() <= 0.5 ? 1 : 0);
        this.sprite.setScale(camera.getZoom());
        Renderer.instance.drawSprite(this.sprite);
    }

    @Override
    public Energy getEnergy() {
        return this.energy;
    }

    @Override
    public float think() {
        if (!exploded && this.energy.get() <= 0.0f) {
            explode(true);
        }

        return 0.0f;
    }

    private void explode(boolean spawnExplosion) {
        if (spawnExplosion) {
            new Explosion(this.gameContext, body.getPosition(), new ExplosionTypeBuilding());
        }

        // The wreck variant name is the building's variant plus a suffix; for example "tower"
        // looks up "tower-wreck".
        String wreckVariantName = variantName + "-wreck";
        Variant wreckVariant = VariantLoader.getInstance().getVariant(wreckVariantName);
        // With a wreck variant, the body and actor are removed and a Barrier takes their place at
        // the same x and y. Without one, the building stays in the game with its body turned into
        // BARRIER material.
        if (wreckVariant != null) {

            this.gameContext.game.getMap().remove(this.body);
            this.gameContext.game.removeActor(this);
            new Barrier(this.gameContext, wreckVariantName, this.body.getPosition().x, this.body.getPosition().y);
        } else {
            this.body.setMaterial(Material.BARRIER);
        }
        SmokeGeneratorParameters generatorParameters = new SmokeGeneratorParameters();
        generatorParameters.direction = new Vector2d(-1, -6);
        generatorParameters.minInterval = 0.5f;
        generatorParameters.maxInterval = 1.5f;
        generatorParameters.smokeType = SmokeType.BLACK;
        generatorParameters.position = this.body.getPosition();
        new SmokeGenerator(this.gameContext, generatorParameters);

        this.gameContext.playStatistics.buildings++;

        // Set last, after effects and statistics, so the flag marks a completed explosion.
        exploded = true;
    }

    @Override
    public void destroy() {
        // We don't need to do anything special in here.
    }

    @Override
    public void link(HashMap<Integer, Actor> objects) {
        // We don't need to support links.
    }

    @Override
    public Body getBody() {
        return this.body;
    }

    @Override
    public SoundSource getSoundSource() {
        return null;
    }
}
