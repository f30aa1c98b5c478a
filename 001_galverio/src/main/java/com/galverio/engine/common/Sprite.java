/*
 * Holds per-instance sprite state over a shared SpriteDefinition. The definition holds the frames
 * and a base scale; the instance holds its frame index, scale, color and position. Scaled sizes
 * and hotspot offsets multiply the instance scale by the definition's scale, and drawing is handed
 * to Renderer.instance.
 */
package com.galverio.engine.common;

/**
 * Micro wrapper to store unique state information for a sprite.
 * 
 *
 */
public class Sprite extends SpriteBase {

	public SpriteDefinition definition;
	public float angle = 0;

	public Sprite(SpriteDefinition definition) {
		this.definition = definition;
	}

	public Sprite(String sprite) {
		this.definition = Sprites.get(sprite);
	}

	/**
	 * Wraps the index into range: with 4 frames, 9 becomes 1 and -1 becomes -1 + 4 = 3. A
	 * definition with no frames forces 0.
	 */
	public void setFrame(int frame) {
		int numFrames = definition.frames.size();
		if (numFrames > 0) {
			this.frame = frame % numFrames;
			if (frame < 0) {
				this.frame += numFrames;
			}
		} else {
			this.frame = 0;
		}
	}

	@Override
	public float width(int f) {
		return definition.width(f);
	}

	@Override
	public float height(int f) {
		return definition.height(f);
	}

	@Override
	public float width() {
		return scaleHorizontal * definition.width(frame());
	}

	@Override
	public float height() {
		return scaleVertical * definition.height(frame());
	}

	public Box box() {
		Box box = new Box();
		box.x = x();
		box.y = y();
		box.width = scaleHorizontal * definition.width(frame());
		box.height = scaleVertical * definition.height(frame());
		return box;
	}

	@Override
	public float x() {
		return scaleHorizontal * definition.scaleHorizontal * definition.frames.get(frame()).hotspotx;
	}

	@Override
	public float y() {
		return scaleVertical * definition.scaleVertical * definition.frames.get(frame()).hotspoty;
	}
	
	@Override
	public void render() {
		Renderer.instance.draw(this);
	}

}
