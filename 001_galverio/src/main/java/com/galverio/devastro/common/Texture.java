/*
 * Pairs an integer id with the Image it was made from.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Image;

public class Texture {
	
	public int id;
	
	public Image source;
	
	public Texture(int id, Image source) {
		this.id = id;
		this.source = source;
	}
}
