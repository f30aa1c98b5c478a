/*
 * Turns one shader element's attributes into a new Shader. The texture name is kept apart so the
 * loader can resolve it later.
 */
package com.galverio.devastro.common;

import XMLtp.ElementAdapter;
import XMLtp.IllegalAttrib;

public class ShaderLoaderElementShader extends ElementAdapter {
    public Shader shader;
    public String textureName;

    public ShaderLoaderElementShader(String elemName) {
        super(elemName);
        this.shader = new Shader();
    }

    @Override
    public void addAttrib(String attrib, String value) throws IllegalAttrib {
        if (attrib.equals("name")) {
            shader.name = value;
        } else if (attrib.equals("blend_enabled")) {
            shader.blend_enabled = BooleanParser.valueOf(value);
        } else if (attrib.equals("blend_sfactor")) {
            shader.blend_sfactor = blendModeFromString(value);
        } else if (attrib.equals("blend_dfactor")) {
            shader.blend_dfactor = blendModeFromString(value);
        } else if (attrib.equals("texture")) {
            // Only the name is kept here; the texture itself is not loaded.
            textureName = value;
        } else {
            // Any other attribute is rejected, including id, which the loader assigns instead.
            throw new IllegalAttrib(attrib, value);
        }
    }

    /**
     * Maps a blend factor name to its OpenGL constant. Any other name, including a different
     * letter case, yields 0.
     */
    public int blendModeFromString(final String mode) {
        final int GL_SRC_ALPHA = 770;
        final int GL_ONE_MINUS_SRC_ALPHA = 771;
        if (mode.equals("SRC_ALPHA")) {
            return GL_SRC_ALPHA;
        } else if (mode.equals("ONE_MINUS_SRC_ALPHA")) {
            return GL_ONE_MINUS_SRC_ALPHA;
        } else {
            return 0;
        }
    }
}
