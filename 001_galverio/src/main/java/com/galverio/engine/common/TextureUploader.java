/*
 * Declares how to create square textures, copy images into them at an offset, and report the
 * maximum size.
 */
package com.galverio.engine.common;

public interface TextureUploader {

    Texture createTexture(int dimensions);
    void upload(Texture texture, Image image, int x, int y);
    int getMaxTextureSize();

}
