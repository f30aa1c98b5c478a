package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

/**
 * This is fur of killed animal. It builds up one dead animal object.
 * There are more furs representing different parts of body. 
 * Every fur flies in random direction for random distance 
 * and then lies on the ground, fading out.
 * 
 * It is actor, but it does not exist long, so it does not
 * need to have sound or energy.
 */
public class Fur implements Actor {
	/**
	 * Fur flying speed
	 */
	private float speed = 300 + Random.nextFloat()*50;

	/**
	 * How long in seconds it will exist
	 */
	private float duration =  5 + Random.nextFloat();
	
	/**
	 * How long it will fly
	 */
	private float flyDuration = 2 + Random.nextFloat()/5;
	
	/**
	 * Direction of furs body particle movement
	 */
	private Vector2d direction = new Vector2d(0.5f-Random.nextFloat(), 0.5f-Random.nextFloat());
	
	/**
	 * Time interval for fading out
	 */
	private float fadeOutInterval = 0.1f +  Random.nextFloat()*0.2f;
	
	/**
	 * Sprite for rendering fur
	 */
	private Sprite sprite;
	
	/**
	 * Time when created in second's
	 */
	private float timeCreated;
	
	/**
	 * Level object
	 */
	private GameContext gameContext;
	
	/**
	 * Body of fur
	 */
	private Body body;
	
	/**
	 * Hidden fur is not rendered
	 */
	private boolean hidden = false;
	
	
	/**
	 * Construct furball 
	 * 
	 * @param position Location for furball rendering
	 */
	public Fur(GameContext gameContext, Point position) {
		// The speed, durations, direction and fade fields are all randomized per fur, when it is
		// created.
		this.gameContext = gameContext;
		
		// body
		final SpriteDefinition spriteDefinition = SpriteLoader.getSprite("furball");
		sprite = new Sprite(spriteDefinition);
		sprite.setCurrentFrame(0);
		
		body = new Body(this, Material.NONE);
		body.addBox(spriteDefinition.getFrame(0).width, spriteDefinition.getFrame(0).height);
		body.setPosition(position);
		
		// life timer
		timeCreated = gameContext.game.getTimer().now(); 
		
		// add actor
		gameContext.game.addActor(this);
	}
	
	
	/**
	 * A hidden fur skips drawing but still ages, and still removes itself once its duration has
	 * passed.
	 */
	public void hide() {
		hidden = true;
	}
	
	
	public void show() {
		hidden = false;
	}


	/**
	 * Nothing to destroy
	 */
	@Override
	public void destroy() {
	}


	/**
	 * Fur body is used just for rendering position
	 */
	@Override
	public Body getBody() {
		return body;
	}


	/**
	 * Fur does not use energy
	 */
	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}


	/**
	 * Static fx
	 */
	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}


	/**
	 * Render fur part using sprite
	 */
	@Override
	public void render() {
		if (!hidden) {
			// Fur runs on game time, so its flight and fade pause with the game.
			final float age = gameContext.game.getTimer().now() - timeCreated;
	
			// compute displacement
			final float time = (age > flyDuration ? flyDuration : age); 
	
			// The body stays fixed; the offset is recomputed from the start point each frame, so
			// the fur stops moving once the time reaches flyDuration.
			final float x = body.getPosition().x - speed * time * direction.x;  
			final float y = body.getPosition().y - speed * time * direction.y;
			
			// scale
			final float scale = 0.6f + (float)Math.sin(Math.PI / (flyDuration / time)) / 2.0f;
			
			// layer elevation when falling down
			final Layer layer = (age > flyDuration ? Layer.DEBRIS : Layer.DEBRIS_FLYING);

			// ease out fade-out
			final float opacity = Easing.easeOutLinear(age, fadeOutInterval, duration);
			
			// target position
			final Camera camera = gameContext.gameView.getCurrentCamera();
			
			// For example, a speed of 320, a time of 2 s and a direction x of 0.25 give an offset
			// of 160 units.
			sprite.setPosition(camera.gameToScreen(new Point(x, y)));
			sprite.setScale(scale*camera.getZoom());
			// The fade-out curve is defined by Easing; the fur's fade inputs are its age, the
			// fade-out interval and the total duration.
			sprite.setOpacity(opacity);
			sprite.setLayer(layer);

			Renderer.instance.drawSprite(sprite);
		}
	}


	/**
	 * If time expired, fur removes itself.
	 * 
	 * @return Always 0
	 */
	@Override
	public float think() {
		// remove if exists too long
		if (duration != 0) {
			// Since duration is 5 s or more, this check is always reached.
			final float now = gameContext.game.getTimer().now(); 
			if (timeCreated + duration < now) {
				gameContext.game.removeActor(this);
			}
		}
		return 0;
	}


	/**
	 * Fur does not use sound
	 */
	@Override
	public SoundSource getSoundSource() {
		return null;
	}
	
}
