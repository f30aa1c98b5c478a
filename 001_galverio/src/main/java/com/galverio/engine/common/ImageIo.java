package com.galverio.engine.common;

import java.io.IOException;

public abstract class ImageIo {
	/**
	 * Set once by the platform. Calling load or savePng before that throws NullPointerException.
	 */
	public static ImageIo instance;   
	
	/** Loads an image, \a filename, from the drive. If \a premultiplyAlpha is true, the color
	    channels are premultiplied with the alpha channel.
	*/
	public abstract Image load(String filename, boolean premultiplyAlpha) throws IOException;
	
	/** Saves \a image as a PNG file to \a filename. */
	public abstract boolean savePng(Image image, boolean unPremultiplyAlpha, String filename);
}
