/*
 * A single smoke puff drifts from its start point, grows and fades, then removes itself once its
 * duration has passed. The constructor picks the sprite from the SmokeType, sizes a NONE-material
 * body to frame 0 and records the creation time. render() derives position, height, scale and
 * opacity from age, and think() removes the actor once age exceeds duration.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Vector2d;

import java.util.HashMap;

public class Smoke implements Actor {

	// Private Constants -------------------------------------------------------

	private static float FADE_IN_DURATION = 0.3f;

	// Private Variables -------------------------------------------------------

	private float duration;
	private float speed;
	private Sprite sprite;
	private float timeCreated;
	private GameContext gameContext;
	private Body body;
	private Vector2d direction;
	private float scale;

	// Public Constructor ------------------------------------------------------
    
    public Smoke(GameContext gameContext, SmokeType smokeType, Point position, Vector2d direction, float scale, float duration, float speed) {
        this.gameContext = gameContext;
		// The direction is copied and normalized, so speed alone sets how fast the puff drifts.
		this.direction = new Vector2d(direction);
		this.direction.normalize();
        this.scale = scale;
        this.duration = duration;
        this.speed = speed;
		String spriteName = getSpriteName(smokeType);
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite(spriteName);
		sprite = new Sprite(spriteDefinition); 
		sprite.setCurrentFrame(getSpriteFrame(smokeType, spriteDefinition));
        sprite.setLayer(Layer.SMOKE);
        body = new Body(this, Material.NONE);
        body.addBox(spriteDefinition.getFrame(0).width, spriteDefinition.getFrame(0).height);
        body.setPosition(position);
    	timeCreated = gameContext.game.getTimer().now();
    	gameContext.game.addActor(this);
    }
    
	private String getSpriteName(SmokeType smokeType) {
		switch(smokeType) {
		case WHITE:
			return "teleport-smoke";
		default:
			return "blob-vehicle";
		}
	}

	private int getSpriteFrame(SmokeType smokeType, SpriteDefinition spriteDefinition) {
		switch(smokeType) {
		case WHITE:
			// White smoke shows a random frame of its sprite; any other type shows frame 0 of the
			// vehicle blob sprite.
			return Random.nextInt(spriteDefinition.getNumFrames());
		default:
			return 0;
		}
	}

	// Actor -------------------------------------------------------------------
	
	@Override
	public void destroy() {
		// No-op
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
		// No-op
	}

	@Override
	public void render() {
		float age = gameContext.game.getTimer().now() - timeCreated;
    	// The offset is direction times age times speed, cut to whole units; e.g. direction (1,0),
    	// speed 30 and age 2 move x by 60. The modulo keeps the offset within one duration.
    	float x = body.getPosition().x + (int)(direction.x * (age % duration) * speed);
    	float y = body.getPosition().y + (int)(direction.y * (age % duration) * speed);
        // z rises with age and is passed to the camera along with the ground position.
        float z = age / duration / 12f;
        float opacity;
    	// Opacity climbs linearly to 1 over FADE_IN_DURATION, then falls linearly to 0 at an age
    	// equal to duration; e.g. duration 5 and age 2.65 give 1 - 2.35/4.7 = 0.5.
    	if (age <= FADE_IN_DURATION) {
    		opacity = age / FADE_IN_DURATION;
    	} else {
    		float fadeOutElapsed = (age - FADE_IN_DURATION);
    		float fadeOutDuration = (duration - FADE_IN_DURATION); 
    		opacity = 1f - fadeOutElapsed/fadeOutDuration;
    	}
    	Camera currentCamera = gameContext.gameView.getCurrentCamera();
		sprite.setPosition(currentCamera.gameToScreen(new Point(x, y), z));
		// Size grows by a fifth of the base scale per second of age, so at age 5 the puff is drawn
		// twice as large.
		sprite.setScale(scale * (1f + age / 5f) * currentCamera.getZoom());
		sprite.setOpacity(opacity);
		Renderer.instance.drawSprite(sprite);
	}

	@Override
	public float think() {
		float now = gameContext.game.getTimer().now();
		if (timeCreated + duration < now) {
			gameContext.game.removeActor(this);
		}
		return 0;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
	
}
