/*
 * Pairs a queued image with the name its slice will be stored under.
 */
package com.galverio.engine.common;

public class TextureAtlasAllocation {


    TextureAtlasAllocation(Image image, String name) {

        this.image = image;
        this.name = name;
    }


    public Image image;
    public String name;
}
