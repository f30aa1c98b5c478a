/*
 * Root parser element that collects shader children in document order for ShaderLoader to read. A
 * child of any other element type raises IllegalChild.
 */
package com.galverio.devastro;

import XMLtp.Element;
import XMLtp.ElementAdapter;

import java.util.ArrayList;

public class ShaderLoaderElementShaderList extends ElementAdapter {
	public ArrayList<ShaderLoaderElementShader> shaders = new ArrayList<ShaderLoaderElementShader>();

	public ShaderLoaderElementShaderList(String elemName) {
		super(elemName);
	}

	public void addChild(Element child) throws XMLtp.IllegalChild {
		if (child instanceof ShaderLoaderElementShader) {
			shaders.add((ShaderLoaderElementShader) child);
		} else {
			throw new XMLtp.IllegalChild(child);
		}
	}
}
