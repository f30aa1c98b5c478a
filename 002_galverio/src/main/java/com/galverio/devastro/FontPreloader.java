/*
 * Preloads fonts in batches. preloadInitialize names the fonts to load, and preload fetches the
 * slice from offset to offset+count-1 through FontLoader, whose cache keeps them for later getFont
 * calls.
 */
package com.galverio.devastro;

public class FontPreloader implements Preloader {
	private static FontPreloader instance = null;

	/**
	 * Returns the singleton instance of FontPreloader.
	 * @return the shared FontPreloader instance
	 */
	public static FontPreloader getInstance() {
		if (instance == null)
			instance = new FontPreloader();
		return instance;
	}
	
	@Override
	public void preload(PreloadContext preloadContext, int offset, int count) {
		for (int i = offset; i < offset + count; i++) {
			FontLoader.getInstance().getFont(preloadContext.items[i]);
		}
	}

	@Override
	public PreloadContext preloadInitialize() {
		return new PreloadContext(new String[] {
			GuiFont.SMALL_BLACK,
			GuiFont.SMALL_WHITE,
		}, "Fonts");
	}
}
