/*
 * Parser element for one shader tag. Every attribute except texture fills in the Shader it holds;
 * the texture name is kept separately for ShaderLoader's lazy loading, and any unknown attribute
 * raises IllegalAttrib.
 */
package com.galverio.devastro;

import XMLtp.ElementAdapter;

import org.lwjgl.opengl.GL11;

public class ShaderLoaderElementShader extends ElementAdapter {
	public Shader shader = new Shader();
	public String textureName;

	public ShaderLoaderElementShader(String elemName) {
		super(elemName);
	}

	@Override
	public void addAttrib(String attrib, String value) throws XMLtp.IllegalAttrib {
		if (attrib.equals("name")) {
			shader.name = value;
		} else if (attrib.equals("blend_enabled")) {
			shader.blend_enabled = BooleanParser.valueOf(value);
		} else if (attrib.equals("blend_sfactor")) {
			shader.blend_sfactor = blendModeFromString(value);
		} else if (attrib.equals("blend_dfactor")) {
			shader.blend_dfactor = blendModeFromString(value);
		} else if (attrib.equals("texture")) {
			textureName = value;
		} else {
			throw new XMLtp.IllegalAttrib(attrib, value);
		}
	}
	
	/**
	 * Only SRC_ALPHA and ONE_MINUS_SRC_ALPHA are recognized, and any other string gives 0, which
	 * OpenGL reads as GL_ZERO.
	 */
	private int blendModeFromString(String mode) {
		if (mode.equals("SRC_ALPHA")) {
			return GL11.GL_SRC_ALPHA;
		} else if (mode.equals("ONE_MINUS_SRC_ALPHA")) {
			return GL11.GL_ONE_MINUS_SRC_ALPHA;
		} else {
			return 0;
		}
	}
}
