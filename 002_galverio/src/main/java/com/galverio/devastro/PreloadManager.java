/*
 * Runs the registered preloaders one item per update call, so loading can be spread over many
 * frames with progress reported in between. initialize must run after every preloader has been
 * added: it asks each one for its context, adds up the item counts and starts the iterator. Each
 * update then loads the next item and moves to the next preloader once the current one is
 * exhausted. Callbacks are told of each switch, and receive null when everything is done.
 */
package com.galverio.devastro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PreloadManager implements Progress {
	
	private static PreloadManager instance = null;
	private ArrayList<Preloader> preloaders;
	private HashMap<Preloader, PreloadContext> preloaderContexts;
	private int numItemsTotal = 0;
	private int numItemsTotalLoaded = 0;
	private Iterator<Preloader> preloaderIterator;
	private Preloader currentPreloader = null;
	private PreloadContext currentContext = null;
	private int currentOffset = -1;
	private ArrayList<PreloadProgressCallback> progressCallbacks;
	
	
	public PreloadManager() {
		progressCallbacks = new ArrayList<PreloadProgressCallback>();
		preloaders = new ArrayList<Preloader>();
		preloaderContexts = new HashMap<Preloader, PreloadContext>();
	}
	
	public static PreloadManager getInstance() {
		if (instance == null) {
			instance = new PreloadManager();
		}
		return instance;
	}
	
	public void addProgressCallback(PreloadProgressCallback progressCallback) {
		progressCallbacks.add(progressCallback);
	}
	
	public void addPreloader(Preloader newPreloader) {
		preloaders.add(newPreloader);
	}
	
	public void initialize() {
		for (Preloader preloader : preloaders) {
			PreloadContext preloadContext = preloader.preloadInitialize();
			preloaderContexts.put(preloader, preloadContext);
			// This sum is the denominator that getProgress divides by.
			numItemsTotal += preloadContext.items.length;
		}
		preloaderIterator = preloaders.iterator();
	}
	
	public boolean update() {
		// currentOffset reaches the item count once every item of the current preloader has been
		// loaded, so this is the signal to move on.
		if (currentPreloader == null || currentContext.items.length == currentOffset) {
			if (!preloaderIterator.hasNext()) {
				
				for (PreloadProgressCallback progressCallback : progressCallbacks) {
					progressCallback.onPreloadProgress(null);
				}
				
				// true means all preloaders are done; later calls return true again and notify the
				// callbacks with null each time.
				return true;
			}
			currentPreloader = preloaderIterator.next();
			currentContext = preloaderContexts.get(currentPreloader);
			currentOffset = 0;
			
			for (PreloadProgressCallback progressCallback : progressCallbacks) {
				progressCallback.onPreloadProgress(currentContext);
			}
			// A preloader with no items is announced but loads nothing; the next update moves past
			// it.
			if (currentContext.items.length == currentOffset) {
				return false;
			}
		}
		currentPreloader.preload(currentContext, currentOffset, 1);
		numItemsTotalLoaded++;
		currentOffset++;
		return false;
	}
	
	public PreloadContext getCurrentPreloadContext() {
		return currentContext;
	}
	
	@Override
	public int getProgress() {
		// With 3 of 4 items loaded this gives 75; with no items at all, 0/0 is NaN, which
		// Math.round turns into 0.
		return Math.round(100f * ((float)numItemsTotalLoaded / (float)numItemsTotal));
	}
	
}
