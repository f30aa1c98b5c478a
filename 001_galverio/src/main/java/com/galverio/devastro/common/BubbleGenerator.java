/*
 * An invisible actor that spawns bubbles at random intervals around a fixed point until its
 * duration runs out, then removes itself. The game calls think, and each call makes one bubble and
 * returns the delay before the next call.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;
import com.galverio.engine.common.Random;

import java.util.HashMap;

public class BubbleGenerator implements Actor {
	private Point position;
	private float minInterval, maxInterval;
	/**
	 * Duration is counted from timeStarted, which is set at construction.
	 */
	private float duration, timeStarted, radius;
	private GameContext gameContext;
	private Body body;

	public BubbleGenerator(GameContext gameContext, Point position, float minInterval, float maxInterval, float duration, float radius) {
		this.gameContext = gameContext;
		this.position = position;
		this.minInterval = minInterval;
		this.maxInterval = maxInterval;
		this.duration = duration;
		this.radius = radius;
		this.timeStarted = gameContext.game.getTimer().now();
		this.body = new Body(this, Material.NONE);
		this.body.setPosition(position);
		
		gameContext.game.addActor(this);
	}

	@Override
	public void destroy() {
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
	}

	@Override
	public SoundSource getSoundSource() {
		return null;
	}
	
	
	public void render() {
	}
	
	public float think() {
		float now = gameContext.game.getTimer().now();
		// Returning THINK_NEVER after removal is meant to stop further think calls. Because the
		// check comes first, the generator makes no bubble on the call that ends it.
		if (timeStarted + duration < now) {
			gameContext.game.removeActor(this);
			return Game.THINK_NEVER;
		}
		// The next delay is uniform between minInterval and maxInterval. For example, min 0.2, max
		// 0.6 and a random fraction of 0.5 give 0.4.
		makeBubble();
		
		// next think time
		return minInterval + Random.nextFloat() * (maxInterval - minInterval);
	}

	private void makeBubble() {
		Point bubblePos = new Point(position);
		// Each axis is offset by up to radius either way, so bubbles fall inside a square of side
		// 2·radius, not a circle.
		bubblePos.x += (Random.nextFloat() - 0.5f) * radius * 2;
		bubblePos.y += (Random.nextFloat() - 0.5f) * radius * 2;
		new Bubble(gameContext, bubblePos);
	}

}
