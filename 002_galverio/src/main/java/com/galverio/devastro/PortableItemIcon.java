/*
 * Icon of a carried item drawn above its carrier's body, using the variant's sprite name and frame
 * on the carry-icon layer. think() accumulates time only while the motion tracker reports
 * movement. render() turns that time into a vertical bob, so the icon shakes while walking and
 * holds still otherwise.
 */
package com.galverio.devastro;

public class PortableItemIcon {

	private SpriteInstance spriteInstance;
	private Body body;
	private MotionTracker motionTracker;
	private GameContext gameContext;
	
	/**
	 * Total time spent while walking, used for shaking icon.
	 */
	private float shakeTime;
	
	public PortableItemIcon(GameContext gameContext, Body body, MotionTracker motionTracker, String portableItemVariantName) {
		this.gameContext = gameContext;
		this.body = body;
		this.motionTracker = motionTracker;

		Variant variant = VariantLoader.getInstance().getVariant(portableItemVariantName);
		Sprite sprite = SpriteLoader.getSprite(variant.spriteName);
		spriteInstance = new SpriteInstance(sprite);
		spriteInstance.setCurrentFrame(variant.spriteFrame);
		spriteInstance.setLayer(Layer.CARRY_ICON);
	}
	
	public void render() {
		Point position = gameContext.gameView.getCurrentCamera().gameToScreen(body.getPosition());
		// Offsets 42 screen units from the body, then bobs by at most 2 units; e.g. shakeTime 0.1
		// adds 2*sin(1.5), about 2.0.
		position.y -= 42;
		position.y += 2 * Math.sin(shakeTime * 15);
		spriteInstance.setPosition(position);
		Renderer.drawSprite(spriteInstance);
	}
	
	public void think() {
		if (motionTracker.moving()) {
			shakeTime += gameContext.game.getTimer().getTimeDelta();
		}
	}
	
	/**
	 * Builds a name by suffix only, e.g. "key" becomes "key-icon".
	 */
	public static String createVariantName(String portableItemVariantName) {
		return portableItemVariantName + "-icon";
	}
	
}
