/*
 * A blast actor whose constructor does all setup: it registers itself with the game and map,
 * shakes the camera, plays a sound, scatters debris and starts a Flash. think applies damage once
 * after a short random delay and removes the actor after its duration. render draws a radius
 * outline and a sprite that briefly grows.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;

public class Explosion implements Actor {

	private static final int DEBUG_CIRCLE_COLOR = Color.WHITE;
	
	private Body body;
	private GameContext gameContext;
	private Sound soundExplosion;
	private SoundSource soundSource;
	private boolean damageDone;
	private float timeCreated;
	private SpriteInstance spriteExplosion;
	private float radius;
	private float duration;
	private float damage;
	private float damageDelay;
	
	public Explosion(GameContext theGameContext, Point position, ExplosionType type) {
		// 0.2 plus a random part; e.g. a nextFloat of 0.4 gives 0.25 after creation.
		damageDelay = 0.2f + Random.nextFloat()/8f;
		radius = type.radius;
		duration = type.duration;
		damage = type.damage;
		
		body = new Body(this, Material.NONE);
		body.setPosition(position);
		// Square box whose side equals the blast diameter.
		body.addBox(type.radius*2, type.radius*2);
		
		gameContext = theGameContext;
		
		damageDone = false;
		timeCreated = gameContext.game.getTimer().getTime();
		
		Sprite sprite = SpriteLoader.getInstance().getSprite("explosion");
		spriteExplosion = new SpriteInstance(sprite);
		spriteExplosion.setCurrentFrame(type.explosionFrame);
		spriteExplosion.setLayer(Layer.EXPLOSION);
		
		gameContext.gameView.getCurrentCamera().shake();
		
		soundSource = new SoundSource(gameContext.gameView, body);
		soundExplosion = type.soundBank.random();

		if(soundExplosion != null) {
			soundExplosion.play();
			soundSource.addSound(soundExplosion);
		}
		
		TerrainType terrainType = gameContext.game.getMap().getTerrainType();
		for(int i=0;i<type.debrisCount;i++) {
			new Debris(gameContext, body.getPosition(), type.createDebrisType(terrainType));
		}
			
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
		new Flash(gameContext, FlashType.EXPLOSION);
	}

	@Override
	public float think() {
		float now = gameContext.game.getTimer().getTime();
		
		// damageDone makes this fire only once, on the first think past damageDelay.
		if(!damageDone && now - timeCreated > damageDelay) {
			inflictDamage();
			damageDone = true;
		}
		
		if(now - timeCreated > duration) {
			gameContext.game.removeActor(this);
		}	

		return 0;
	}

	private void inflictDamage() {
		// Each body found takes the full damage regardless of distance; the explosion's own body,
		// if among them, maps to EnergyInfinite and is unaffected.
		ArrayList<Body> objectsInRadius = gameContext.game.getMap().getInRadius(body.getPosition(), radius);
		for(Body mapObject : objectsInRadius) {
			Energy energy = mapObject.getOwner().getEnergy();
			energy.damage(damage);
		}
	}
	
	@Override
	public void render() {		
		Point positionOnScreen = gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition());
		OverlayRenderer.drawCircle(positionOnScreen, (int)radius, 1, DEBUG_CIRCLE_COLOR);
		
		soundSource.update();
		float timeDelta = gameContext.game.getTimer().getTime() - timeCreated;
		if(timeDelta < duration) {
			// Scale 1 + 5t grows over the first 0.1, e.g. 1.25 at 0.05, reaching 1.5, which then
			// holds.
			if(timeDelta < 0.1f) {
				spriteExplosion.setScale(1f + timeDelta * 5f, 1f + timeDelta * 5f);
			} else {
				spriteExplosion.setScale(1.5f, 1.5f);
			}
			spriteExplosion.setPosition(positionOnScreen);
			Renderer.drawSprite(spriteExplosion);
		}
	}

	@Override
	public void destroy() {
		// Null when the sound bank gave no sound, matching the guard in the constructor.
		if(soundExplosion != null) {
			soundExplosion.stop();
		}
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {		
	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}
	
}
