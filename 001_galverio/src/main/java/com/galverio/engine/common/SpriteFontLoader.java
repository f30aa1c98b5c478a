/*
 * Reads a SpriteFont from a resource and commits it into the shared TextureAtlas. It then copies
 * the given color and sets the fixed-width characters. This order is required, because
 * setFixedWidthChars reads the glyph map that commit builds.
 */
package com.galverio.engine.common;

import org.simpleframework.xml.core.Persister;

public class SpriteFontLoader {

	public static SpriteFont load(String filename, Color color, String fixedWidthChars) {
		TextureAtlas atlas = Dependency.get(TextureAtlas.class);

		SpriteFont font = null;

		try {
			// Errors are logged, not thrown; the result is then null.
			font = new Persister().read(SpriteFont.class, Resources.instance.open(filename), false);
			font.commit(atlas);
			font.color.alpha = color.alpha;
			font.color.red = color.red;
			font.color.green = color.green;
			font.color.blue = color.blue;
			font.setFixedWidthChars(fixedWidthChars);
		} catch (Exception e) {
			Log.error("Error while loading SpriteFont from " + filename, e);
			font = null;
		}
		
		return font;
	}

}
