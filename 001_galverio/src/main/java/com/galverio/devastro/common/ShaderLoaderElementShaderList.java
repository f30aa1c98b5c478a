/*
 * Root of the shader list: collects each shader child in document order and rejects any other
 * child element.
 */
package com.galverio.devastro.common;

import XMLtp.Element;
import XMLtp.ElementAdapter;
import XMLtp.IllegalChild;

import java.util.ArrayList;

public class ShaderLoaderElementShaderList extends ElementAdapter {
    /**
     * The loader assigns shader ids in this list's order.
     */
    public ArrayList<ShaderLoaderElementShader> shaders = new ArrayList<ShaderLoaderElementShader>();

    public ShaderLoaderElementShaderList(String elemName) {
        super(elemName);
    }

    @Override
    public void addChild(Element child) throws IllegalChild {
        if (child instanceof ShaderLoaderElementShader) {
            shaders.add((ShaderLoaderElementShader) child);
        } else {
            throw new IllegalChild(child);
        }
    }
}
