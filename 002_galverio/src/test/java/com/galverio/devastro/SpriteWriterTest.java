/*
 * Adds a box to the alien sprite, writes the sprite under a new name and loads it back, checking
 * shader, frames, the first frame's offset and the boxes.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

/** The sprite editor's F2 save: the written sprite reads back with its frames and changed boxes (needs X). */
class SpriteWriterTest extends TestDisplay {
	@Test
	void savedSpriteReadsBack() {
		Sprite sprite = SpriteLoader.getInstance().getSprite("alien");
		Box box = new Box(16, 0, 16, 8);
		sprite.addBox(box);
		File file = new File("res/sprites/sprite-writer-test.xml");
		try {
			assertTrue(SpriteWriter.saveSprite(sprite, "sprite-writer-test"));
			Sprite read = SpriteLoader.getInstance().getSprite("sprite-writer-test");
			assertSame(sprite.getShader(), read.getShader());
			assertEquals(sprite.getNumFrames(), read.getNumFrames());
			assertEquals(sprite.getWidth(0), read.getWidth(0));
			assertEquals(sprite.getFrame(0).relativePosition.x, read.getFrame(0).relativePosition.x);
			// Two boxes are expected: the one alien already has and the added one, which reads
			// back at index 1.
			assertEquals(2, read.getBoxes().size());
			Box readBox = read.getBoxes().get(1);
			assertEquals(16.0f, readBox.position.x);
			assertEquals(8.0f, readBox.height);
		} finally {
			// Runs even on failure, so the sprite object and res/sprites are left as they were.
			sprite.removeBox(box);
			file.delete();
		}
	}
}
