/*
 * Invisible bomb that plays a falling sound at a target point and, once FALL_TIME has passed,
 * replaces itself with a grenade explosion there. Its body is never added to the map, and render
 * only keeps the sound positioned.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class FallingBomb implements Actor {

	public static float FALL_TIME = 3f;
	
	private Body body;
	private GameContext gameContext;

	private SoundSource soundSource;
	private Sound soundFallingBomb;
	private float timeCreated;
		
	public FallingBomb(GameContext theGameContext, Point target) {
		gameContext = theGameContext;
		timeCreated = gameContext.game.getTimer().getTime();
		
		body = new Body(this, Material.ITEM);
		body.setPosition(target);
					
		soundFallingBomb = SoundManager.getInstance().getSound("bomb.wav", SoundPriority.NORMAL);
		
		soundSource = new SoundSource(gameContext.gameView, body);
		soundSource.addSound(soundFallingBomb);
		
		soundFallingBomb.play();
		
		gameContext.game.addActor(this);
	}

	@Override
	public Energy getEnergy() {
		// Infinite energy means damage to the bomb changes nothing.
		return EnergyInfinite.getInstance();
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {		
	}

	@Override
	public void destroy() {
	}

	@Override
	public float think() {
		// E.g. a bomb created at 10 explodes on the first think at 13 or later, then removes
		// itself.
		if(gameContext.game.getTimer().getTime() - timeCreated >= FALL_TIME) {
			new Explosion(gameContext, body.getPosition(), new ExplosionTypeGrenade());
			gameContext.game.removeActor(this);
		}
		return 0;
	}

	@Override
	public void render() {
		soundSource.update();		
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		return soundSource;
	}
}
