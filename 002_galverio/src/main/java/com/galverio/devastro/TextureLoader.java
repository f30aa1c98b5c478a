/*
 * Lazily created singleton that caches textures by path. getTexture prefixes the file name with
 * the textures folder, loads and uploads the image on first request, and returns the cached
 * texture afterwards.
 */
package com.galverio.devastro;

import java.util.HashMap;

public class TextureLoader
{
//**************************************************************************************************

    private static TextureLoader instance = null;
    private HashMap<String, Texture> textures = new HashMap<String, Texture>();

//--------------------------------------------------------------------------------------------------

    private TextureLoader()
    {
        // Empty
    }

//--------------------------------------------------------------------------------------------------

    public static TextureLoader getInstance()
    {
        if (instance == null)
        {
            instance = new TextureLoader();
        }

        return instance;
    }

//--------------------------------------------------------------------------------------------------

    public Texture getTexture(String filename)
    {
        // The cache key is the prefixed path, so "a.png" is stored as "res/textures/a.png".
        filename = "res/textures/" + filename;
        Texture texture;

        if (!textures.containsKey(filename))
        {
            Image image = ImageIo.loadImage(filename);

            // A failed load returns null and caches nothing, so a later call tries the load again.
            if (image == null)
            {
                return null;
            }

            // Renderer.createTexture runs only once per path, because later calls take the cached
            // entry.
            texture = Renderer.createTexture(image);
            textures.put(filename, texture);
        }
        else
        {
            texture = textures.get(filename);
        }

        return texture;
    }

//--------------------------------------------------------------------------------------------------

}
