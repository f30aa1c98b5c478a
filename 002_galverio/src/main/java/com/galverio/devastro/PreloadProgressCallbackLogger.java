/*
 * Logs at debug level the name of each preloader as it starts, or a finished message for the null
 * context that marks the end.
 */
package com.galverio.devastro;

import org.apache.log4j.Logger;

public class PreloadProgressCallbackLogger implements PreloadProgressCallback {
	
	
	@Override
	public void onPreloadProgress(PreloadContext preloadContext) {
		if (preloadContext != null) {
			Logger.getRootLogger().debug("Preloading: " + preloadContext.name);
		} else {
			Logger.getRootLogger().debug("Preloading finished.");
		}
	}
	
}
