/*
 * A game actor that shows a speech bubble or caption anchored to its body's position. It registers
 * itself with the game when constructed and never thinks. On each render it converts the body
 * position through the current camera to screen space and hands it to a ComicsTextRenderer, which
 * also receives the text and offset.
 */
package com.galverio.devastro;

import java.util.HashMap;

/**
 * An Actor drawing a speech bubble or caption with text.
 */
public class ComicsTextActor implements Actor {
	private GameContext gameContext;
	private Body body;
	private boolean hidden = false;
	private ComicsTextRenderer comicsTextRenderer;
	
	public ComicsTextActor(GameContext gameContext, ComicsTextType type, Point position) {
		this.gameContext = gameContext;
		this.body = new Body(this, Material.NONE);
		this.body.setPosition(position);
		this.comicsTextRenderer = new ComicsTextRenderer(type);
		// Registration happens in the constructor, so the actor is in the game as soon as it
		// exists.
		gameContext.game.addActor(this);
	}
	
	public void setText(String text[]) {
		comicsTextRenderer.setText(text);
	}

	public void setRelativePosition(float dx, float dy) {
		comicsTextRenderer.setRelativePosition(dx, dy);
	}

	/** Prevents rendering the bubble until show() is called. */
	public void hide() {
		hidden = true;
	}

	/** Allows rendering the bubble until hide() is called. */
	public void show() {
		hidden = false;
	}

	@Override
	public float think() {
		return Game.THINK_NEVER;
	}

	@Override
	public void render() {
		// Drawn only when not hidden and the game state is PLAYING or CUTSCENE; both cases fall
		// into default, which just breaks, and every other state draws nothing.
		if (!hidden) {
			switch (gameContext.game.getState()) {
			case PLAYING:
			case CUTSCENE:
				Point screenPosition = gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition());
				comicsTextRenderer.render(screenPosition);
			default:
				break;
			}
		}
	}

	@Override
	public void destroy() {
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
	public SoundSource getSoundSource() {
		return null;
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
	}
}
