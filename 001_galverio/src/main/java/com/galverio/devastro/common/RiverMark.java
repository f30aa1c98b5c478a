package com.galverio.devastro.common;

import java.util.HashMap;

/**
 * Mark for river segment.
 * Used to link with other river marks and create description of river.
 */
public class RiverMark implements Actor {
	private Body body;
	private int linkNextId;
	private RiverMark linkNext;
	
	public RiverMark(GameContext gameContext, HashMap<String, PropertyValue> props) {
		// set position
		float x = props.get("x").toFloat();
		float y = props.get("y").toFloat();

		// initialize body
		body = new Body(this, Material.MARK);
		body.setPosition(x, y);

		// The next-mark id is resolved to an object only later, in link.
		linkNextId = props.get("linkNext").toInt();
		
		// put this mark in game context
		gameContext.game.addActor(this);
	}

	@Override
	public void render() {
	}

	/** Returns next mark. */
	public RiverMark getNext() {
		// Returns null until link has run, or when no next mark is linked.
		return linkNext;
	}
	
	@Override
	public float think() {
		return Game.THINK_NEVER;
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
	public void link(HashMap<Integer, Actor> objects) {
		linkNext = (RiverMark) Link.assign(objects, linkNextId, RiverMark.class);
	}
	
	@Override
	public SoundSource getSoundSource() {
		return null;
	}
}
