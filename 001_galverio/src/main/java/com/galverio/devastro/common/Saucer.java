package com.galverio.devastro.common;

import com.galverio.engine.common.Box;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

/**
 * A static UFO actor, optionally golden, that explodes into a wreck
 * (or turns into a barrier) once its energy is depleted.
 */
public class Saucer implements Actor {
	/**
	 * Damage threshold passed to the saucer's energy.
	 */
	private static float DAMAGE_IGNORE_LIMIT = 0.7f;
	
	private Body body;
	private float maxEnergy;
	private EnergyNormal energy;
	private GameContext gameContext;
	private Sprite sprite;
	/**
	 * Set once explode() runs, so think() triggers the explosion only once even though energy
	 * stays at or below zero.
	 */
	private boolean exploded = false;
	private String variantName;
	private boolean golden;
	private String wreckVariantName;
	/**
	 * Null when no variant named variantName + "-wreck" exists; explode() then keeps this body and
	 * only changes its material.
	 */
	private Variant wreckVariant;
	
	private SoundSource soundSource;
	
	public Saucer(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		// The "golden", "x", "y" and "energy" properties must all be present, or the constructor
		// fails on a null lookup.
		golden = properties.get("golden").toBoolean();
		variantName = golden ? "SaucerGold" : "Saucer";
		Variant variant = VariantLoader.getInstance().getVariant(variantName);
		
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite(variant.spriteName);
		sprite = new Sprite(spriteDefinition);
		sprite.setLayer(Layer.SAUCER);
		
		// look for the wreck variant
		wreckVariantName = variantName + "-wreck";
		wreckVariant = VariantLoader.getInstance().getVariant(wreckVariantName);
		if(wreckVariant != null) {
			Log.debug("Saucer has a wreck variant! " + wreckVariantName);
		} else {
			Log.debug("Variant not found - " + wreckVariantName);
		}
		
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		
		body = new Body(this, Material.SAUCER);
		body.setPosition(x, y);
		
		// we can reuse the boxes from the sprite definition
		for(Box box : sprite.getSprite().getBoxes(SpriteBoxType.COLLISION)) {
			body.addBox(box);
		}
		
		soundSource = new SoundSource(gameContext.gameView, body);
		
		maxEnergy = properties.get("energy").toFloat();
		
		energy = new EnergyNormal();
		energy.set(maxEnergy);
		// The energy ignores damage up to DAMAGE_IGNORE_LIMIT (0.7), so weak hits do not wear the
		// saucer down.
		energy.ignore(DAMAGE_IGNORE_LIMIT);
				
		gameContext.game.addActor(this);
		
		// Registered as a static body on the map; explode() must remove it from the same map when
		// it swaps in a wreck.
		gameContext.game.getMap().addStatic(body);
	}
	
	public boolean isGolden() {
		return golden;
	}
	
	@Override
	public void render() {
		Camera currentCamera = gameContext.gameView.getCurrentCamera();
		sprite.setPosition(currentCamera.gameToScreen(body.getPosition()));
		sprite.setScale(currentCamera.getZoom());
		Renderer.instance.drawSprite(sprite);
		
		soundSource.update();
	}

	@Override
	public Energy getEnergy() {
		return energy;
	}

	@Override
	public float think() {
		// Energy reaching exactly zero also counts as destroyed.
		if(energy.get() <= 0 && !exploded) {
			explode();
		}
		
		// Returns 0 on every call, whether or not the saucer exploded.
		return 0;
	}

	private void explode() {
		// create explosion at the same position as the saucer
		new Explosion(
				gameContext, 
				body.getPosition(), 
				new ExplosionTypeSaucer(golden));
		
		// The wreck takes the saucer's place: its body leaves the map and the actor leaves the
		// game before the Barrier is created at the same position.
		if(wreckVariant != null) {
			/*
			 *  Wreck variant has been found, replace with barrier.
			 */
			gameContext.game.getMap().remove(body);
			gameContext.game.removeActor(this);
			
			// body is still read here after removal, only for the position the wreck is placed at.
			new Barrier(
					gameContext, 
					wreckVariantName, 
					body.getPosition().x, 
					body.getPosition().y);
		} else {
			/*
			 *  There is no wreck variant; 
			 *  change the material to barrier instead.
			 */
			body.setMaterial(Material.BARRIER);
		}
		
		createBlackSmokeGenerator();
		
		// Counts every destroyed saucer, golden or not.
		gameContext.playStatistics.saucers++;
		exploded = true;
	}
	
	/**
	 * Wreck starts burning with thick black toxic fumes.
	 */
	private void createBlackSmokeGenerator() {
		SmokeGeneratorParameters smokeGeneratorParameters = new SmokeGeneratorParameters();
		smokeGeneratorParameters.direction = new Vector2d(-1.0f, -6.0f);
		smokeGeneratorParameters.minInterval = 0.5f;
		smokeGeneratorParameters.maxInterval = 1.5f;
		smokeGeneratorParameters.smokeType = SmokeType.BLACK;
		// Copies the position so the offset below leaves the saucer's body where it is.
		smokeGeneratorParameters.position = new Point(body.getPosition());
		// Smoke starts 40 units below the body position, i.e. lower on screen if y grows downward.
		smokeGeneratorParameters.position.y += 40;
		new SmokeGenerator(gameContext, smokeGeneratorParameters);
	}

	@Override
	public void destroy() {
		// do nothing
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// do nothing
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		// Returns null even though soundSource exists and is updated in render().
		return null;
	}
}
