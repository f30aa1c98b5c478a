/*
 * Queues one task per slice image under res/slices/ that adds it to the shared TextureAtlas,
 * followed by one task that commits the atlas.
 */
package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.Collection;

public class PreloadTextures implements Preloadable {

	@Override
	public Collection<Loadable> getLoadableItems() {
		final TextureAtlas atlas = Dependency.get (TextureAtlas.class);

		ArrayList<Loadable> items = new ArrayList<Loadable>();
		String[] sliceFiles = Dir.instance.list("res/slices/", new TextureFilenameFilter(), "res/preloads/slices.txt");
		for (final String filename: sliceFiles) {
			items.add (new Loadable() {
				@Override
				public void load() {
					// Removes every ".png" in the name, so "button.png" is added as "button".
					String sliceName = filename.replaceAll("\\.png", "");
					atlas.add(sliceName);
				}
			});
		}



		// Appended after all slice tasks, so the commit follows every add as long as the tasks run
		// in list order.
		items.add(new Loadable () {
			@Override
			public void load() {
				// This is last, so commit the atlas
				atlas.commit();
				Log.debug("Commit!");
			}
			
		});

		return items;
	}

}
