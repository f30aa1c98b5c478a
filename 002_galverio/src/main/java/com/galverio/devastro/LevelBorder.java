/*
 * Builds a solid, invisible rectangle of level-border material at a given position and size, and
 * registers it both as a game actor and as a map body. As an actor it never thinks, has infinite
 * energy, no sound and nothing to link.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class LevelBorder implements Actor {
	private Body body;
	private GameContext gameContext;

	public LevelBorder(GameContext gc, float x, float y, float w, float h) {
		gameContext = gc;
		
		// create a solid body for this border
		body = new Body(this, Material.LEVEL_BORDER);
		body.setPosition(x, y);
		// The box is relative to the body position, so it covers x..x+w and y..y+h.
		body.addBox(0, 0, w, h);

		// add to lists
		gc.game.addActor(this);
		gc.game.getMap().add(body);
	}
	
	//-----------------------------------------------------------------------
	
	@Override
	public void render() {
		// DEBUG
		BodyDebugOverlay.render(body, gameContext.gameView.getCurrentCamera());
	}

	@Override
	public void destroy() {
		// nothing to do
	}

	@Override
	public Energy getEnergy() {
		return EnergyInfinite.getInstance();
	}

	@Override
	public float think() {
		// Asks the game never to call think again.
		return Game.THINK_NEVER;
	}

	@Override
	public void link(HashMap<Integer, Actor> worldObjects) {
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}

}
