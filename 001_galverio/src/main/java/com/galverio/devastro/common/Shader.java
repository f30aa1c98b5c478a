package com.galverio.devastro.common;

/**
 * A shader describes how a node is drawn on screen.
 * Shaders are defined in res/shaders/shaders.xml file.
 * Each shader has its name and specifies the shader parameters:
 * <ul>
 * <li> blending : enables texture blending using different blend factors (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
 * <li> texture  : texture overlay
 * </ul>
 */
public class Shader {

    /** Blend mode is enabled or disabled? */
    public boolean blend_enabled = false;

    /** Source blend factor (OpenGL constant) */
    public int blend_sfactor;

    /** Destination factor */
    public int blend_dfactor;

    /** Texture overlay */
    public Texture texture = null;

    /** Unique shader id */
    public int id;

    /** Shader name */
    public String name;

}
