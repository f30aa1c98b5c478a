package com.galverio.engine.common;

import java.io.IOException;

public abstract class ImageIo {
	/**
	 * Set once by the platform. Calling load or savePng before that throws NullPointerException.
	 */
	public static ImageIo instance;   
	
	/** Loads an image, \a filename, from the drive. If \a blackWhite is true, the image is
	    converted to gray scale.
	*/
	public abstract Image load(String filename, boolean blackWhite) throws IOException;
	
	/** Saves \a image as a PNG file to \a filename, with an alpha channel if \a alpha is true. */
	public abstract boolean savePng(Image image, boolean alpha, String filename);
}
