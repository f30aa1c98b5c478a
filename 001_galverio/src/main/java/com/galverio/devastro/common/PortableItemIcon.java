/*
 * Draws a carried item's icon above its carrier. The constructor builds a sprite from the item's
 * variant. think advances a shake clock only while the motion tracker reports movement. render
 * places the sprite over the body's projected screen position with a sine bob driven by that
 * clock.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

/** 
 * Icon of portable item that is showed in carrier hand
 * 
 */
public class PortableItemIcon {

	
	private Sprite sprite;
	private Body body;
	private MotionTracker motionTracker;
	private GameContext gameContext;
	private float shakeTime;

	public PortableItemIcon(GameContext gameContext, Body body, MotionTracker motionTracker, String portableItemVariantName) {
		this.gameContext = gameContext;
		this.body = body;
		this.motionTracker = motionTracker;
		
		Variant variant = VariantLoader.getInstance().getVariant(portableItemVariantName);
		SpriteDefinition definition = SpriteLoader.getSprite(variant.spriteName);
		sprite = new Sprite( definition );
		sprite.setCurrentFrame(variant.spriteFrame);
		sprite.setLayer(Layer.CARRY_ICON);
	}
	
	/**
	 * Derives the icon variant name by appending "-icon" to the item variant name, so "crate"
	 * gives "crate-icon".
	 */
	public static String createVariantName(String portableItemVariantName) {
		return portableItemVariantName+"-icon";
	}
	
	public void render() {
		Point playerPosition = gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition());
		
		// Lifts the icon 42 screen pixels above the body's projected position.
		playerPosition.y -= 42;
		
		//just a little shake skip
		playerPosition.y += 2.0 * Math.sin(shakeTime * 15);
		
		// The sine term bobs the icon by up to 2 pixels, one cycle per about 0.42 s of moving
		// time. The icon holds still while the carrier stands, because shakeTime stops advancing.
		sprite.setPosition(playerPosition);
		
		Renderer.instance.drawSprite(sprite);
	}
	
	public void think() {
		if (motionTracker.moving()) {
			shakeTime += gameContext.game.getTimer().delta();
		}
	}

}
