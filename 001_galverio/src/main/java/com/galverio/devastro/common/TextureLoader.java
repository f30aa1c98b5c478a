/*
 * Loads images from res/textures/ and turns them into renderer textures, caching each one in a map
 * so that later requests for the same name return the same texture. The single instance is created
 * on the first getInstance call and keeps the map from then on.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Image;
import com.galverio.engine.common.ImageIo;
import com.galverio.engine.common.Log;

import java.io.IOException;
import java.util.HashMap;

public class TextureLoader {

    private static TextureLoader instance = null;

    private HashMap<String, Texture> textures;

    private TextureLoader() {
        textures = new HashMap<String, Texture>();
    }

    public static TextureLoader getInstance() {
        if (instance == null) {
            instance = new TextureLoader();
        }

        return instance;
    }

    public Texture getTexture(String name) {
        // The map key is the full path, so the name "a.png" is stored under "res/textures/a.png".
        String filename = "res/textures/" + name;
        if (textures.containsKey(filename) == false) {
            ImageIo io = ImageIo.instance;
            try {
                Image image = io.load(filename, false);
                // Neither a null image nor an IOException is put in the map, so a later call for
                // the same name tries to load it again.
                if (image == null) {
                    return null;
                }
                Texture texture = Renderer.instance.createTexture(image);
                textures.put(filename, texture);
                return texture;
            } catch (IOException e) {
                Log.error("Error loading " + filename, e);
            }
            return null;
        } else {
            return textures.get(filename);
        }
    }
}
