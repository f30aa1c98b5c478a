/*
 * Keeps one lazily created instance that lists the XML files under res/sprites/ as a "Sprites"
 * context, then loads sprites for a slice of them.
 */
package com.galverio.devastro;

public class SpritePreloader implements Preloader {

	private static SpritePreloader instance = null;

	public static SpritePreloader getInstance() {
		if(instance == null)
			instance = new SpritePreloader();

		return instance;
	}

	public PreloadContext preloadInitialize() {
		ResourceFilter filter = new ResourceFilter() {
			public boolean accept(String filename) {
				return filename.endsWith(".xml");
			}
		};

		return new PreloadContext(Resources.dirList("res/sprites/", filter), "Sprites");
	}

	public void preload(PreloadContext preloadContext, int offset, int count) {
		for(int i = offset; i < offset + count; i++) {
			String filename = preloadContext.items[i];
			// Removes the four-character ".xml" suffix the filter guarantees, so "tank-turret.xml"
			// becomes "tank-turret".
			String spriteName = filename.substring(0, filename.length() - 4);
			SpriteLoader.getInstance().getSprite(spriteName);
		}
	}
}
