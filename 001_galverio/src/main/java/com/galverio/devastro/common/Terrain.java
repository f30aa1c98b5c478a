/*
 * Builds a static map piece from level properties: the variant name picks a sprite and frame, and
 * the sprite's terrain boxes form a body placed at x, y. Deep and shallow water boxes in the same
 * sprite become separate water actors at the same position, each one created only when such boxes
 * exist. The piece draws itself through the current camera and never thinks.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Point;

import java.util.HashMap;
import java.util.List;

public class Terrain implements Actor {
	
	private Body body;
	
	private Sprite sprite;
	
	private GameContext gameContext;
	
	public Terrain(GameContext gameContext, HashMap<String, PropertyValue> properties) {
		this.gameContext = gameContext;
		
		// The sprite is loaded first because setupBody reads its boxes.
		loadSprite(properties);
		float x = properties.get("x").toFloat();
		float y = properties.get("y").toFloat();
		
		setupBody(x, y);
		
		gameContext.game.addActor(this);
		gameContext.game.getMap().add(body);
	}
	
	private void setupBody(float x, float y) {
		body = new Body(this, Material.TERRAIN);
		body.setPosition(x, y);
		
		List<SpriteBox> terrainBoxes = sprite.getSprite().getBoxes(SpriteBoxType.TERRAIN);
		for (SpriteBox spriteBox: terrainBoxes) {
			body.addBox(spriteBox);
		}
		
		List<SpriteBox> waterDeepBoxes = sprite.getSprite().getBoxes(SpriteBoxType.WATER_DEEP);
		// Water boxes go into their own actor's body instead of the terrain body, and an empty
		// list creates no actor at all.
		if (!waterDeepBoxes.isEmpty()) {
			WaterDeep waterDeep = new WaterDeep(gameContext, new Point(x, y));
			for (SpriteBox spriteBox: waterDeepBoxes) {
				waterDeep.getBody().addBox(spriteBox);
			}
			waterDeep.addToMap();
		}
		
		List<SpriteBox> waterShallowBoxes = sprite.getSprite().getBoxes(SpriteBoxType.WATER_SHALLOW);
		if (!waterShallowBoxes.isEmpty()) {
			WaterShallow waterShallow = new WaterShallow(gameContext, new Point(x, y));
			for (SpriteBox spriteBox: waterShallowBoxes) {
				waterShallow.getBody().addBox(spriteBox);
			}
			waterShallow.addToMap();
		}
	}
	
	private void loadSprite(HashMap<String, PropertyValue> properties) {
		String variantName = properties.get("variant").toString();
		
		// The variant gives both the sprite name and the frame, so one sprite sheet can serve
		// several terrain pieces.
		Variant variant = VariantLoader.getInstance().getVariant(variantName);
		SpriteDefinition spriteDefinition = SpriteLoader.getSprite(variant.spriteName);
		sprite = new Sprite(spriteDefinition);
		
		sprite.setLayer(Layer.TERRAIN);
		sprite.setCurrentFrame(variant.spriteFrame);
	}

	@Override
	public void render() {
		Camera currentCamera = gameContext.gameView.getCurrentCamera();
		sprite.setPosition(currentCamera.gameToScreen(body.getPosition()));
		sprite.setScale(currentCamera.getZoom());
		Renderer.instance.drawSprite(sprite);
	}

	@Override
	public float think() {
		return Game.THINK_NEVER;
	}

	@Override
	public void destroy() {
		gameContext.game.getMap().remove(body);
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
