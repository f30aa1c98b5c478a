/*
 * A single smoke puff that drifts up and slightly to the left of its spawn point, grows as it
 * ages, and removes itself from the game once its lifetime has passed. Its non-colliding body only
 * holds the position, and render() derives the drawn offset from the time elapsed since creation.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class Smoke implements Actor {

	// Parameters
	private float duration = 5.0f + Random.nextFloat();
	private float speed = 20.0f + Random.nextFloat() * 4.0f;
	
	// Instance variables
	private SpriteInstance spriteInstance;
	private float lifetime = 5.0f + Random.nextFloat();
	private float timeCreated;
	private GameContext gameContext;
	private Body body;
	private boolean hidden = false;
	
	
	public Smoke(GameContext gameContext, Point position) {
		this.gameContext = gameContext;
		
		Sprite sprite = SpriteLoader.getInstance().getSprite("blob-vehicle");
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setCurrentFrame(0);
		spriteInstance.setLayer(Layer.SMOKE);
		
		// Setup collision body (non-colliding)
		body = new Body(this, Material.NONE);
		body.addBox(sprite.getFrame(0).width, sprite.getFrame(0).height);
		body.setPosition(position);
		
		
		timeCreated = gameContext.game.getTimer().getTime();
		gameContext.game.addActor(this);
	}
	
	/**
	 * A hidden puff keeps aging and still expires, because only drawing is skipped.
	 */
	public void hide() {
		hidden = true;
	}
	
	public void show() {
		hidden = false;
	}
	
	@Override
	public void destroy() {}

	@Override
	public Body getBody() {
		return this.body;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void link(HashMap<Integer, Actor> linkable) {
	}

	@Override
	public void render() {
		if (!hidden) {
			float age = gameContext.game.getTimer().getTime() - timeCreated;
			// The integer division by 6 makes the sideways drift a sixth of the upward drift. For
			// example, age 2.5 s, duration 5.3 and speed 22 give 55 px up, 9 px left and a scale
			// of 1.25.
			float x = body.getPosition().x - (int)((age % duration) * speed) / 6;
			float y = body.getPosition().y - (int)((age % duration) * speed);
			// Get larger as we go up
			float scale = 1.0f + age / 10.0f;
			spriteInstance.setPosition(gameContext.gameView.getCurrentCamera().gameToScreen(new Point(x, y)));
			spriteInstance.setScale(scale, scale);
			Renderer.drawSprite(spriteInstance);
		}
	}

	@Override
	public float think() {
		// A lifetime of zero means the puff never expires.
		if (lifetime != 0) {
			float age = gameContext.game.getTimer().getTime();
			if (timeCreated + lifetime < age) {
				gameContext.game.removeActor(this);
			}
		}
		return 0.0f;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
