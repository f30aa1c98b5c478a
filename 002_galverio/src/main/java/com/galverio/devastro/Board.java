/*
 * A notice board built from two layered sprites at one position: the board itself and a picture
 * whose frame can be switched. Its body takes the board sprite's boxes but, unlike Barrier, is not
 * added to the map as static. Playback code changes the picture through setPicture, and render
 * draws the board first and the picture over it.
 */
package com.galverio.devastro;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class Board implements Actor {

	private GameContext gameContext;
	private SpriteInstance boardSprite;
	private SpriteInstance pictureSprite;
	private Body body;

	public Board(GameContext context, HashMap<String, PropertyValue> properties) {
		this.gameContext = context;

		boardSprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("board"));
		boardSprite.setLayer(Layer.BOARD);
		pictureSprite = new SpriteInstance(SpriteLoader.getInstance().getSprite("board-pictures"));
		pictureSprite.setLayer(Layer.BOARD_PICTURE);
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		body = new Body(this, Material.ITEM);
		body.setPosition(x, y);
		for (Box box : boardSprite.getSprite().getBoxes()) {
			body.addBox(box);
		}
		gameContext.game.addActor(this);
	}

	/**
	 * Compares the frame read back after setting with the frame before, so setting the index
	 * already shown logs nothing.
	 */
	public void setPicture(int index) {
		int old = pictureSprite.getCurrentFrame();
		pictureSprite.setCurrentFrame(index);
		int newpic = pictureSprite.getCurrentFrame();
		if (old != newpic) {
			Logger.getRootLogger().debug("Board picture set to " + pictureSprite.getCurrentFrame());
		}
	}

	@Override
	public float think() {
		return Game.THINK_NEVER;
	}

	@Override
	public void render() {
		// One screen position is computed and shared so that both layers line up exactly.
		final Point positionOnScreen = gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition());
		boardSprite.setPosition(positionOnScreen);
		pictureSprite.setPosition(positionOnScreen);
		Renderer.drawSprite(boardSprite);
		Renderer.drawSprite(pictureSprite);
	}

	@Override
	public void destroy() {
	}

	@Override
	public void link(HashMap<Integer, Actor> objects) {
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
}
