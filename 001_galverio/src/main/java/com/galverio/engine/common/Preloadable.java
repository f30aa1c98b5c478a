/*
 * Supplies a collection of Loadable tasks to run during preloading.
 */
package com.galverio.engine.common;

import java.util.Collection;

public interface Preloadable {
	Collection<Loadable> getLoadableItems();
}
