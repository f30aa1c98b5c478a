/*
 * Preloads the cutscene XML files under res/cutscenes/ in batches. preloadInitialize lists the
 * .xml names, and each preload call loads the names from offset up to offset plus count through
 * CutsceneLoader.
 */
package com.galverio.devastro;

public class CutscenePreloader implements Preloader {
	private static CutscenePreloader instance = null;
	
	public static CutscenePreloader getInstance() {
		if (instance == null) {
			instance = new CutscenePreloader();
		}
		return instance;
	}

	public PreloadContext preloadInitialize() {
		ResourceFilter filter = new ResourceFilter() {
			public boolean accept(String name) {
				return name.endsWith(".xml");
			}
		};
	    return new PreloadContext(Resources.dirList("res/cutscenes/", filter), "Cutscenes");
	}
	
	public void preload(PreloadContext preloadContext, int offset, int count) {
		for (int i = offset; i < offset + count; i++) {
			String filename = preloadContext.items[i];
			// Strips the four-character .xml suffix, so intro.xml loads the cutscene named intro.
			String cutsceneName = filename.substring(0, filename.length() - 4);
	    	CutsceneLoader.getCutscene(cutsceneName);
		}
	}

}
