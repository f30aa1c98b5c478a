/*
 * Describes one render state: blending on or off with its source and destination factors, and an
 * optional texture. apply pushes this state into fixed-function OpenGL, and a null texture
 * disables 2D texturing altogether.
 */
package com.galverio.devastro;

import static org.lwjgl.opengl.GL11.*;

public class Shader {
	public String name;	
	public boolean blend_enabled = false;
	public int blend_sfactor;
	public int blend_dfactor;
	public Texture texture = null;
	public int id;
	
	public void apply() {
		if (blend_enabled) {
			glEnable(GL_BLEND);
			glBlendFunc(blend_sfactor, blend_dfactor);
		} else {
			glDisable(GL_BLEND);
		}
		if (texture != null) {
			glEnable(GL_TEXTURE_2D);
			glBindTexture(GL_TEXTURE_2D, texture.id);
		} else {
			glDisable(GL_TEXTURE_2D);
		}
	}
}
