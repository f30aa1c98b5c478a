package com.galverio.engine.common;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Static queue that runs loadables a few per call so loading can spread across frames and report
 * progress.
 */
public class Preloader {
	private static ArrayList<Loadable> items = new ArrayList<Loadable> ();
	private static int numLoaded = 0;
	
	private static int progress;


	public static void add (Preloadable preloadable) {
		/**
		 * Adds a source of loadable items.
		 * This may include other sources that need to be added recursively.
		 */
		Collection<Loadable> loadables = preloadable.getLoadableItems();
		// A loadable that is also a Preloadable gets its own items appended after the current
		// batch.
		items.addAll (loadables);
		for (Loadable loadable: loadables) {
			if (loadable instanceof Preloadable) {
				add((Preloadable) loadable);
			}
		}
	}

	public static int getProgress() {
		return progress;
	}

	/**
	 * Loads the specified number of items, call update until all resources
	 * have been loaded.
	 * @return true once all items had already been loaded
	 */
	public static boolean update(int numItems) {
		Log.debug("Preload: " + numLoaded + " / " + items.size());
		// With an empty queue this returns true at once and progress is never set.
		if (numLoaded == items.size()) return true;
		for (int i = 0; i < numItems && numLoaded < items.size(); i++) {
			items.get(numLoaded++).load();
		}
		// Percentage from 0 to 100, e.g. 3 of 12 loaded gives 25.
		progress = (int) (100F * numLoaded / items.size());
		return false;
	}

	/**
	 * Drops all queued items and counters so a fresh set of sources can be added.
	 */
	public static void reset() {
		items.clear();
		numLoaded = 0;
		progress = 0;
	}
}
