/*
 * A destructible building placed from map properties. It draws frame 0 of its sprite while energy
 * is above 0.5 and frame 1 at or below it, and explodes on the first think() after energy reaches
 * zero. Exploding spawns explosion and smoke effects and counts the building in play statistics.
 * It then either swaps this actor for a wreck Barrier when a "-wreck" variant exists, or keeps the
 * actor and turns its body into barrier material.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Building implements Actor {

	private static float DAMAGE_IGNORE_LIMIT = 0.7f;

	private Body body;
	private EnergyNormal energy;
	private GameContext gameContext;
	private SpriteInstance spriteInstance;
	private boolean exploded = false;
	private String variantName;

	public Building(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		this.variantName = properties.get("variant").toString();
		Variant variant = VariantLoader.getInstance().getVariant(variantName);
		Sprite sprite = SpriteLoader.getInstance().getSprite(variant.spriteName);
		this.spriteInstance = new SpriteInstance(sprite);
		this.spriteInstance.setLayer(Layer.BUILDING);
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		this.body = new Body(this, Material.BUILDING);
		body.setPosition(x, y);
		for (Box box : spriteInstance.getSprite().getBoxes()) {
			this.body.addBox(box);
		}
		float energyValue = properties.get("energy").toFloat();
		this.energy = new EnergyNormal();
		this.energy.set(energyValue);
		this.energy.ignore(DAMAGE_IGNORE_LIMIT);
		gameContext.game.addActor(this);
		gameContext.game.getMap().addStatic(this.body);
	}

	@Override
	public void render() {
		spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition()));
		spriteInstance.setCurrentFrame(energy.get() <= 0.5 ? 1 : 0);
		Renderer.drawSprite(spriteInstance);
		BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
	}

	@Override
	public Energy getEnergy() {
		return this.energy;
	}

	@Override
	public float think() {
		// exploded stops explode from running again on later calls while energy stays at or below
		// zero.
		if (!exploded && this.energy.get() <= 0) {
			explode();
		}
		return 0;
	}

	private void explode() {

		// Explosion FX
		new Explosion(gameContext, this.body.getPosition(), new ExplosionTypeBuilding());

		String wreckVariantName = variantName + "-wreck";
		Variant variant = VariantLoader.getInstance().getVariant(wreckVariantName);
		// With a wreck variant the body leaves the map and the actor leaves the game, and a
		// Barrier takes its place. The position is read after removal; the body object itself is
		// kept, so it still answers.
		if (variant != null) {
			this.gameContext.game.getMap().remove(this.body);
			this.gameContext.game.removeActor(this);
			new Barrier(gameContext, wreckVariantName, this.body.getPosition().x, this.body.getPosition().y);
		} else {
			this.body.setMaterial(Material.BARRIER);
		}
		new SmokeGenerator(gameContext, this.body.getPosition(), 2.0f);
		this.gameContext.playStatistics.buildings++;
		exploded = true;
	}

	@Override
	public void destroy() {
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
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
