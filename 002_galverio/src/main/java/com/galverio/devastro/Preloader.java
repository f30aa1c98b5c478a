/*
 * A unit of loading work: preloadInitialize returns all the items up front, then preload handles
 * the slice given by offset and length.
 */
package com.galverio.devastro;

public interface Preloader {
	
	public PreloadContext preloadInitialize();
	public void preload(PreloadContext context, int offset, int length);
	
}
