/*
 * Supplies instances of T on demand through a single get method.
 */
package com.galverio.engine.common;

public interface Factory<T> {
	public T get();
}
