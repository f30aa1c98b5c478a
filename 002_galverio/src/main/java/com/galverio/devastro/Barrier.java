/*
 * Places an immovable obstacle in the game world, built either from map properties or from a
 * variant name and position. Both constructors end in one setup step that resolves the variant's
 * sprite and frame, copies the sprite's boxes onto a static-material body, and registers the actor
 * with the game and its body with the map. It never thinks, reports infinite energy and only draws
 * itself.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Barrier implements Actor {

	private Body body;
	private GameContext gameContext;
	private SpriteInstance spriteInstance;

	/**
	 * Reads the "variant", "x" and "y" properties; a missing key makes get return null and the
	 * conversion call on it throw.
	 */
	public Barrier(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;

		String variantName = properties.get("variant").toString();
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();

		initialize(variantName, x, y);
	}

	public Barrier(GameContext gameContext,String variantName,float x,float y) {
		this.gameContext = gameContext;
		initialize(variantName, x, y);
	}

	/**
	 * Must run after gameContext is set, because it registers the actor and its body with the game
	 * at the end.
	 */
	private void initialize(String variantName, float x, float y) {

		Variant variant = VariantLoader.getInstance().getVariant(variantName);
		Sprite sprite = SpriteLoader.getInstance().getSprite(variant.spriteName);
		this.spriteInstance = new SpriteInstance(sprite);
		this.spriteInstance.setLayer(Layer.BARRIER);
		spriteInstance.setCurrentFrame(variant.spriteFrame);

		this.body = new Body(this, Material.BARRIER);
		body.setPosition(x, y);
		for (Box box : spriteInstance.getSprite().getBoxes()) {
			this.body.addBox(box);
		}

		gameContext.game.addActor(this);
		gameContext.game.getMap().addStatic(this.body);
	}

	@Override
	public void destroy() {
	}

	@Override
	public Body getBody() {
		return this.body;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}

	@Override
	public void render() {
		// The game position is converted to screen coordinates on every render, so the sprite
		// follows the current camera.
		this.spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(this.body.getPosition()));
		Renderer.drawSprite(this.spriteInstance);
		BodyDebugOverlay.render(this.body, this.gameContext.gameView.getCurrentCamera());
	}

	@Override
	public float think() {
		return Game.THINK_NEVER;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}

}
