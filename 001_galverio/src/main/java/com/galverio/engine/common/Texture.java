/*
 * Holds a texture's integer id, its size, and the Quad area that atlas slices are allocated from.
 */
package com.galverio.engine.common;

public class Texture {

    public int id;
    public float width, height;
    public Quad area;

}
