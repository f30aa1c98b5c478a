/*
 * Pairs a renderer texture id with the image it was created from; the constructor fills both
 * public fields.
 */
package com.galverio.devastro;

/**
 * Texture handle and its source image.
 */
public class Texture
{
//--------------------------------------------------------------------------------------------------

    public int id;
    public Image source;

//--------------------------------------------------------------------------------------------------

    public Texture(int id, Image source)
    {
        this.id = id;
        this.source = source;
    }

//--------------------------------------------------------------------------------------------------

}
