/*
 * A scene actor read from a Prop XML element whose Sprite attribute names its sprite. The sprite
 * is created on the first render or sprite() call, which also copies its width and height into the
 * actor.
 */
package com.galverio.engine.common;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Prop", strict = false)
public class Prop extends Actor {
	protected Sprite sprite;

	@Attribute(name = "Sprite")
	public String spriteName;
	
	@Override
	public void render() {
		if (sprite == null) {
			createSprite();
		}
		// Runs on every render, so the camera projection and scale follow the actor's current
		// position and scale.
		setupSprite();
		sprite.render();
	}
	
	public Sprite sprite() {
		if (sprite == null) {
			createSprite();
		}
		return sprite;
	}

	protected void setupSprite() {
		sprite.position = stage.camera.project(x, y);
		sprite.scaleHorizontal = this.scalex;
		sprite.scaleVertical = this.scaley;
	}

	protected void createSprite() {
		sprite = new Sprite (spriteName);
		sprite.layer = layer;
		this.width = sprite.width();
		this.height = sprite.height();
	}
}
