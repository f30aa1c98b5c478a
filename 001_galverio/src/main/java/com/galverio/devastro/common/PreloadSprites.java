/*
 * Turns every ".xml" file found by the directory listing into a deferred load task. Each task asks
 * SpriteLoader for the sprite named by the file without its extension, and logs a debug line
 * first.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Dir;
import com.galverio.engine.common.FilenameFilterExtension;
import com.galverio.engine.common.Loadable;
import com.galverio.engine.common.Log;
import com.galverio.engine.common.Preloadable;

import java.util.ArrayList;
import java.util.Collection;

public class PreloadSprites implements Preloadable {

	String directory;
	String list;
	
	public PreloadSprites(String directory, String list) {
		this.directory = directory;
		this.list = list;
	}
	
	@Override
	public Collection<Loadable> getLoadableItems() {
		ArrayList<Loadable> result = new ArrayList<Loadable>();
		
		String[] sprites = Dir.instance.list(directory, new FilenameFilterExtension(".xml"), list);
		// Each anonymous task captures its own file name through the final loop variable.
		for (final String sprite:sprites) {
			result.add(new Loadable() {
				@Override
				public void load() {
					Log.debug("Preloading " + sprite);
					// strip the ".xml" extension
					String name = sprite.substring(0, sprite.length()-4);
					SpriteLoader.getSprite(name);
				}
			});
		}
		
		return result;
	}
	
}
