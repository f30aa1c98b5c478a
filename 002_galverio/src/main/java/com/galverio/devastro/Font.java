/*
 * Builds a text renderer over one shader texture. load turns each glyph with a code below 256 into
 * a sprite frame, with texture coordinates scaled to the texture size, and records which frame
 * index belongs to which glyph. drawText places one sprite instance per character and steps the
 * pen by each glyph's xAdvance. The measuring methods read the same glyph table, so measured and
 * drawn widths agree. Characters without a glyph are skipped everywhere and add no width.
 */
package com.galverio.devastro;

import java.util.HashMap;

class Font {
	private HashMap<Character, FontGlyph> glyphs;
	private Sprite sprite;
	/**
	 * Keyed by the same FontGlyph objects held in glyphs, so drawText finds a frame by looking up
	 * the glyph it has just fetched.
	 */
	private HashMap<FontGlyph, Integer> glyphToSpriteFrameMap;
	private float maxGlyphHeight;

	
	public Font (Shader shader, HashMap<Character, FontGlyph> glyphs) {
		this.glyphs = glyphs;
		load(shader);
	}

	private void load (Shader shader) {
		glyphToSpriteFrameMap = new HashMap<FontGlyph, Integer>();
		
		sprite = new Sprite();
		sprite.setShader(shader);
		
		int textureWidth = shader.texture.source.getWidth();
		int textureHeight = shader.texture.source.getHeight();
		
		maxGlyphHeight = 0;
		
		for (Character c = (char)0; c < 256; c++) {
			if (glyphs.containsKey(c)) {
				FontGlyph glyph = glyphs.get(c);
				
				SpriteFrame frame = new SpriteFrame();				
				// Pixel coordinates become 0..1 texture coordinates; for example, x 64 and width
				// 16 on a 256-wide texture give u from 0.25 to 0.3125.
				frame.textureUpperLeft = new Point(glyph.x / textureWidth, glyph.y / textureHeight);
				frame.textureLowerRight = new Point(glyph.x / textureWidth + glyph.width / textureWidth, glyph.y / textureHeight + glyph.height / textureHeight);
				frame.relativePosition = new Point(glyph.xOffset, glyph.yOffset);
				frame.width = glyph.width;
				frame.height = glyph.height;
				int frameIndex = sprite.addFrame(frame);

				maxGlyphHeight = Math.max(glyph.height, maxGlyphHeight);
				
				glyphToSpriteFrameMap.put(glyph, frameIndex);
			}
		}		
	}
	
	public float getStringWidth(String s) {
		float width = 0;
		for (int i = 0; i < s.length(); i++) {
			Character c = s.charAt(i);
			if (glyphs.containsKey(c)) {
				width += glyphs.get(c).xAdvance;
			}
		}
		return width;
	}
	
	public float getMaxGlyphHeight() {
		return maxGlyphHeight;
	}

	/**
	 * Counts how many leading characters fit within maxWidth. With advances of 10 and maxWidth 25,
	 * the third character would reach 30, so 2 is returned. Characters without a glyph still count
	 * toward the length at zero width.
	 */
	public int getMaxStringLength(String s, float maxWidth) {
		float stringWidth = 0;
		int stringLength = 0;
		for (stringLength = 0; stringLength+1 <= s.length(); stringLength++) {
			if (stringWidth >= maxWidth)
				return stringLength;
			Character c = s.charAt(stringLength);
			if (glyphs.containsKey(c)) {
				float xAdvance = glyphs.get(c).xAdvance;
				if (stringWidth + xAdvance > maxWidth)
					return stringLength;
				stringWidth += xAdvance;
			}
		}
		return stringLength;
	}
	
	public void drawText (String text, float x, float y, Layer layer) {
		drawText(text, x, y, layer.value);
	}
	
	public void drawText (String text, float x, float y, int layer) {
		float currentX = x;
		for (int i = 0; i < text.length(); i++) {
			Character c = text.charAt(i);

			if (glyphs.containsKey(c)) {
				FontGlyph glyph = glyphs.get(c);
				SpriteInstance spriteInstance = new SpriteInstance(sprite);
				spriteInstance.setCurrentFrame(glyphToSpriteFrameMap.get(glyph));
				spriteInstance.setPosition(currentX, y);
				spriteInstance.setLayer(layer);
				Renderer.drawSprite(spriteInstance);
				currentX += glyph.xAdvance;
			}
		}
	}

	public float getStringHeight(String s) {
		float maxHeight = 0;
		for (int i = 0; i < s.length(); i++) {
			Character c = s.charAt(i);
			if (glyphs.containsKey(c)) {
				float height = glyphs.get(c).height + glyphs.get(c).yOffset;
				maxHeight = Math.max(height, maxHeight);
			}
		}
		return maxHeight;
	}
}
