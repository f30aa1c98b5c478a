/*
 * Bitmap font read from XML as glyph and page lists. commit(atlas) must run before any other use,
 * because it builds the glyph lookup, loads each page texture into the atlas and makes one
 * SpriteFrame per glyph in a private SpriteDefinition. Measuring, fitting and drawing all step
 * through the string using advance(). Characters missing from the font take up no width and are
 * not drawn.
 */
package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "font")
public class SpriteFont implements Font {

	@ElementList(entry = "glyph", name = "chars")
	private ArrayList<SpriteFontGlyph> glyphs;
	@ElementList(entry = "page")
	private ArrayList<SpriteFontPage> pages;
	/**
	 * Filled by commit(); null before then.
	 */
	protected HashMap<Character, SpriteFontGlyph> glyphMap;
	private SpriteDefinition spriteDefinition;
	private HashMap<SpriteFontGlyph, Integer> glyphSpriteFrameMap;
	private float maxGlyphHeight;
	public Color color = new Color(1f, 1f, 1f, 1f);
	private HashSet<Character> fixedWidthChars = new HashSet<Character>();
	/**
	 * Largest xAdvance among the fixed-width characters present in the font, or -1 if none of them
	 * are present.
	 */
	private float fixedAdvance;

	/**
	 * Reads glyphMap, so it must be called after commit(). For example, "01" with advances 8 and
	 * 10 gives every '0' and '1' an advance of 10.
	 */
	public void setFixedWidthChars(String chars) {
		fixedAdvance = -1f;
		fixedWidthChars.clear();
		for (int i = 0; i < chars.length(); i++) {
			Character c = chars.charAt(i);
			fixedWidthChars.add(c);
			if (glyphMap.containsKey(c)) {
				fixedAdvance = Math.max(fixedAdvance, glyphMap.get(c).xAdvance);
			}
		}
	}

	public void commit(TextureAtlas atlas) {
		glyphMap = new HashMap<Character, SpriteFontGlyph>();
		for (SpriteFontGlyph glyph : glyphs) {
			glyphMap.put((char) glyph.id, glyph);
		}

		for (SpriteFontPage page : pages) {
			// Drops a trailing ".png" so the file name can be used as the atlas slice name.
			page.file = page.file.replaceFirst("\\.png$", "");
		}

		spriteDefinition = new SpriteDefinition();
		glyphSpriteFrameMap = new HashMap<SpriteFontGlyph, Integer>();

		maxGlyphHeight = 0f;
		for (SpriteFontGlyph glyph : glyphs) {
			SpriteFontPage page = pages.get(glyph.page);
			// A page is added and the atlas committed only the first time a glyph on that page is
			// seen.
			if (atlas.getSlice(page.file) == null) {
				atlas.add(page.file);
				atlas.commit();
				Log.debug("Added " + page.file + " to texture atlas.");
			}
			Slice sourceSlice = atlas.getSlice(page.file);

			SpriteFrame spriteFrame = new SpriteFrame();
			spriteFrame.slice = new Slice();
			spriteFrame.slice.texture = sourceSlice.texture;
			// Glyph pixel offsets become texture coordinates inside the page slice. With page
			// upper-left 0.5, glyph.x 64 and texture width 256, this gives 0.5 + 0.25 = 0.75.
			spriteFrame.slice.textureUpperLeft.x = sourceSlice.textureUpperLeft.x + glyph.x / sourceSlice.texture.width;
			spriteFrame.slice.textureUpperLeft.y = sourceSlice.textureUpperLeft.y + glyph.y / sourceSlice.texture.height;
			spriteFrame.slice.textureLowerRight.x = sourceSlice.textureUpperLeft.x + (glyph.x + glyph.width) / sourceSlice.texture.width;
			spriteFrame.slice.textureLowerRight.y = sourceSlice.textureUpperLeft.y + (glyph.y + glyph.height) / sourceSlice.texture.height;
			spriteFrame.hotspotx = glyph.xOffset;
			spriteFrame.hotspoty = glyph.yOffset;
			spriteFrame.slice.width = glyph.width;
			spriteFrame.slice.height = glyph.height;
			spriteDefinition.frames.add(spriteFrame);
			int frameIndex = spriteDefinition.frames.size() - 1;

			// A positive yOffset adds to the height: height 12 with yOffset 3 counts as 15. A
			// negative yOffset is ignored.
			float glyphHeight = Math.max(glyph.height, glyph.height + glyph.yOffset);
			maxGlyphHeight = Math.max(glyphHeight, maxGlyphHeight);

			// Keyed by the glyph object itself; SpriteFontGlyph does not override equals, so
			// lookups need the same instance that is stored in glyphMap.
			glyphSpriteFrameMap.put(glyph, frameIndex);
		}
	}

	@Override
	public float width(String s, float scale, float spacing) {
		float width = 0f;
		for (int i = 0; i < s.length(); i++) {
			width += advance(s.charAt(i), scale, spacing);
		}
		return width;
	}

	/**
	 * Retrieve the advance value from a character.
	 * 
	 * @param c The character to get the advance of
	 * @param scale The scale of the font
	 * @param spacing The spacing added to the advance
	 * @return The advance of the character
	 */
	protected float advance(Character c, float scale, float spacing) {
		if (glyphMap.containsKey(c)) {
			if (fixedWidthChars.contains(c)) {
				// With fixedAdvance 10, spacing 1 and scale 2, the result is 22.
				return (fixedAdvance + spacing) * scale;
			} else {
				return (glyphMap.get(c).xAdvance + spacing) * scale;
			}
		}
		return 0f;
	}

	@Override
	public float height(float scale) {
		return maxGlyphHeight * scale;
	}

	@Override
	public int fit(String s, float maxWidth, float scale, float spacing) {
		int stringLength = 0;
		float stringWidth = 0f;
		float xAdvance;
		// Counts whole characters that fit. With maxWidth 20 and advances of 8, the running width
		// goes 8, 16, and the next step would reach 24, so the result is 2.
		while (stringLength + 1 <= s.length() && stringWidth < maxWidth) {
			xAdvance = advance(s.charAt(stringLength), scale, spacing);
			if (stringWidth + xAdvance > maxWidth) {
				return stringLength;
			}
			stringWidth += xAdvance;
			stringLength += 1;
		}
		return stringLength;
	}

	@Override
	public void draw(String s, float x, float y, int layer, float scale, float opacity, float spacing) {

		float currentX = x;
		float currentY = y;
		for (int i = 0; i < s.length(); i++) {
			Character c = s.charAt(i);
			if (glyphMap.containsKey(c)) {
				// Builds a new Sprite for each drawn glyph on every call. It uses the font color
				// with alpha scaled by opacity, and all glyphs are placed on the same y.
				Sprite sprite = new Sprite(spriteDefinition);
				sprite.setFrame(glyphSpriteFrameMap.get(glyphMap.get(c)));
				sprite.position.x = currentX;
				sprite.position.y = currentY;
				sprite.layer = layer;
				sprite.scaleHorizontal = scale;
				sprite.scaleVertical = scale;
				sprite.color.alpha = opacity * color.alpha;
				sprite.color.red = color.red;
				sprite.color.green = color.green;
				sprite.color.blue = color.blue;
				sprite.render();

				float xAdvance = advance(c, scale, spacing);
				currentX += xAdvance;
			}
		}
	}

	/**
	 * Expects every character of s to be in the font. Unlike height(float), it adds yOffset even
	 * when yOffset is negative.
	 */
	public float height(String s, float scale) {
		float maxHeight = 0f;
		for (int i = 0; i < s.length(); i++) {
			Character c = s.charAt(i);
			float height = glyphMap.get(c).height + glyphMap.get(c).yOffset;
			maxHeight = Math.max(height, maxHeight);
		}
		return maxHeight * scale;
	}

	@Override
	public char cursor() {
		return '|';
	};
}
