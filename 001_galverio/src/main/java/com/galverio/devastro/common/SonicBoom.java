/*
 * Spawns a one-off blast at a map point that, on creation, plays a random clip from a shared sound
 * bank, shakes the camera and fires a flash scaled by the blast's distance from screen centre. It
 * registers itself as an actor and puts its body on the map. Each think damages every body within
 * RADIUS once, after a short random delay, then removes the actor when its random lifetime ends,
 * spawning bubbles if the spot is deep water. render draws the sprite scaling in and fading out
 * over that same lifetime.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Easing;
import com.galverio.engine.common.Geometry;
import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;
import com.galverio.engine.common.Sound;
import com.galverio.engine.common.SoundPriority;

import java.util.ArrayList;
import java.util.HashMap;

public class SonicBoom implements Actor {
	
	/**
	 * Damage reach in map units; the body box is built as a 2*RADIUS square around the position.
	 */
	private static float RADIUS = 140;
	private static float DAMAGE = 0.6f;	
	/**
	 * Shared by all blasts; loads SonicBoom1.wav, SonicBoom2.wav and so on once, when the class is
	 * first used.
	 */
	private static SoundBank soundBankSonicBoom = new SoundBank(SoundPriority.HIGH, "SonicBoom%d.wav", false);
	
	private Body body;
	private GameContext gameContext;
	private Sound soundSonicBoom;
	private SoundSource soundSource;
	private Sprite spriteSonicBoom;
	/**
	 * Set after the first damage pass so that later think calls never hit the same bodies again.
	 */
	private boolean damageDone;
	/**
	 * Timer reading taken at construction; duration, damageDelay and both fade intervals are
	 * measured from it.
	 */
	private float timeCreated;
	private float duration;
	private float damageDelay;
	
	//Animation parameters
	private float fadeInInterval;
	private float fadeOutInterval;
	private static final int MAX_SHAKE_DISTANCE = 1400;
	private static final int MAX_FLASH_DISTANCE = 1400;
		
	
	
	/**
	 * Randomises timing per instance so that blasts set off together do not look or sound
	 * identical.
	 */
	public SonicBoom(GameContext gameContext, Point p) {
		this.duration = 1.4f + Random.nextFloat() / 2;
		this.damageDelay = 0.2f + Random.nextFloat() / 8;
		this.fadeOutInterval = 0.1f + Random.nextFloat() * 0.2f ;
		this.fadeInInterval = 0.1f + Random.nextFloat() * 0.15f;
		
		this.body = new Body(this, Material.NONE);
		this.body.setPosition(p);
		this.body.addBox(RADIUS * 2, RADIUS * 2);
		
		this.gameContext = gameContext;
		this.damageDone = false;
		
		this.timeCreated = gameContext.game.getTimer().now();
		
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite("sonic-boom");
		this.spriteSonicBoom = new Sprite(spriteDefinition);
		this.spriteSonicBoom.setCurrentFrame(0);
		this.spriteSonicBoom.setLayer(Layer.SONIC_BOOM);
		
		this.soundSource = new SoundSource(gameContext.gameView, body);
		// The bank can load nothing if no matching file exists, and random() needs at least one
		// clip.
		if(!soundBankSonicBoom.isEmpty()) {
			this.soundSonicBoom = soundBankSonicBoom.random();
			this.soundSonicBoom.position(soundSource);
			this.soundSonicBoom.play();
		}
		
		Camera currentCamera = gameContext.gameView.getCurrentCamera();
		Point screenPosition = currentCamera.gameToScreenCenter(body.getPosition());
		// gameToScreenCenter gives a position relative to screen centre, so its distance from the
		// origin is how far the blast is from the middle of the view.
		float distanceFromCamera = Geometry.distance(screenPosition, new Point(0, 0));

		shakeCamera(currentCamera, distanceFromCamera);
		makeFlash(distanceFromCamera);
		
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}
	
	/**
	 * Only blasts closer than MAX_SHAKE_DISTANCE shake, with strength falling linearly and then
	 * quartered: at 700 the strength is (1 - 700/1400)/4 = 0.125, and at 0 it is 0.25.
	 */
	private void shakeCamera(Camera currentCamera, float distanceFromCamera) {
		if(distanceFromCamera < MAX_SHAKE_DISTANCE) {
			float intensity;
			if(distanceFromCamera == 0){
				intensity = 1;
			}
			else{
				intensity = 1.f - distanceFromCamera / MAX_SHAKE_DISTANCE;
			}
			intensity /= 4;
			float speed = 220;
			float duration = 1;
			currentCamera.shake(intensity, speed, duration);
		}
	}

	/**
	 * Same linear falloff as the shake but not quartered, so a blast 700 from centre gives a flash
	 * of strength 0.5.
	 */
	private void makeFlash(float distanceFromCamera) {
		if(distanceFromCamera < MAX_FLASH_DISTANCE){
			float intensity;
			if(distanceFromCamera == 0){
				intensity = 1;
			}
			else{
				intensity = 1.f - distanceFromCamera / MAX_FLASH_DISTANCE;
			}
			new Flash(gameContext, FlashType.EXPLOSION, intensity);
		}
	}
	
	public float think() {
		float now = gameContext.game.getTimer().now();
		// Strictly greater than, so damage lands on the first think after damageDelay seconds have
		// passed.
		if(!damageDone && now - timeCreated > damageDelay) {
			inflictDamage();
			damageDone = true;
		}
		if(now - timeCreated > duration) {
			gameContext.game.removeActor(this);
			// Looks for water within 30 units of the blast centre; only a DEEP result spawns
			// bubbles, and any other result does nothing.
			WaterCheckResult waterCheckResult = WaterCheck.inRadius(gameContext.game.getMap(), body.getPosition(), 30);
			switch(waterCheckResult){
			case DEEP:
				new BubbleGenerator(gameContext, body.getPosition(), 0.07f, 0.24f, 5, 30f);
				break;
			default:
				break;
			}
		}
		
		// Returns the smaller of the times past the damage moment and past the expiry moment; each
		// is negative until its moment is reached.
		return Math.min(now - timeCreated - damageDelay, now - timeCreated - duration);
	}
	
	private void inflictDamage() {
		// Takes every body the map reports within RADIUS and takes DAMAGE from each owner's
		// energy, including bodies whose owners have infinite energy.
		ArrayList<Body> objectsInRadius = gameContext.game.getMap().getInRadius(body.getPosition(), RADIUS);
		for(Body mapObject : objectsInRadius) {
			mapObject.getOwner().getEnergy().damage(DAMAGE);
		}
	}

	public void render() {
		Camera currentCamera = gameContext.gameView.getCurrentCamera();
		Point positionOnScreen = currentCamera.gameToScreen(body.getPosition());
		soundSource.update();
		
		float currentTime = gameContext.game.getTimer().now() - timeCreated;
		if(currentTime < duration){
			// Scale ramps up over fadeInInterval while opacity eases out over the last
			// fadeOutInterval before duration; the camera zoom is applied on top of the eased
			// scale.
			float scale = Easing.easeInLinear(currentTime, fadeInInterval);
			float opacity = Easing.easeOutLinear(currentTime, fadeOutInterval, duration);
			spriteSonicBoom.setScale(currentCamera.getZoom() * scale);
			spriteSonicBoom.setOpacity(opacity);
			spriteSonicBoom.setPosition(positionOnScreen);
			Renderer.instance.drawSprite(spriteSonicBoom);
		}
	}
	
	public void destroy() {
		if(soundSonicBoom != null) {
			soundSonicBoom.pause();
		}
	}
	
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}
	
	public Body getBody() {
		return body;
	}
	
	public void link(HashMap<Integer, Actor> objects) {
		
	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}
}
