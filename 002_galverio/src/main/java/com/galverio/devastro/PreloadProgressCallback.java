/*
 * Receives each preloader's context as it starts, and null when preloading has finished.
 */
package com.galverio.devastro;

public interface PreloadProgressCallback {
	
	public void onPreloadProgress(PreloadContext preloadContext);
	
}
