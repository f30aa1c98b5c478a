/*
 * Implements TextureUploader by passing each call on to the shared Renderer instance.
 */
package com.galverio.engine.common;

public class TextureUploaderOpenGl implements TextureUploader {

    @Override
    public Texture createTexture(int dimensions) {
        // The single dimension is passed as both width and height, so every texture is square.
        return Renderer.instance.createTexture(dimensions, dimensions);
    }


    @Override
    public void upload(Texture texture, Image image, int x, int y) {
        Renderer.instance.uploadTextureData(texture, image, x, y);
    }

    public int getMaxTextureSize() {
        return Renderer.instance.getMaxTextureSize();
    }

}
