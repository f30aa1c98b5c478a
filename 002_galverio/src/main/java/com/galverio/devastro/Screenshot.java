/*
 * Holds one screenshot shared between the writer thread and the game loop: the image, the target
 * file and the completion flags.
 */
package com.galverio.devastro;

public class Screenshot {
	public boolean done;
	public boolean failed;
	public String filename;
	public Image image;
	
	public Screenshot(Image image, String filename) {
		this.filename = filename;
		this.image = image;
	}
}
